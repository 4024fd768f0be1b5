package com.eltefen.arabic_japanese;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, as Android would, then
 * prints the screen's title and the words it lists. Run it with `mvn -B test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        System.out.println(((TextView) screen.findViewById(R.id.toolbar)).getText());
        RecyclerView list = screen.findViewById(R.id.rvHistoryOrFavourite);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(screen.getMainLooper()).idle();
            System.out.println("  " + ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tvName)).getText());
        }
    }
}
