/*
 * Checks both rate prompts: the one shown at launch and the one MainActivity.onBackPressed shows
 * before leaving. Their state lives in the "MySharedPref" preferences, which persist across
 * screens built within one test, so repeated launches and back presses add up. The last test edits
 * those preferences directly to move the stored day and the 72-hour mark. Dialogs are read through
 * ShadowAlertDialog, which is reset before each launch so that the latest dialog is one shown
 * since that launch.
 */
package com.eltefen.arabic_japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatePromptsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity launch() {
        ShadowAlertDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static MainActivity launch(int times) {
        MainActivity main = null;
        // Each pass builds a new MainActivity, so onCreate, and with it RateUs.app_launched, runs
        // once per launch.
        for (int i = 0; i < times; i++) main = launch();
        return main;
    }

    private static AlertDialog backShowsPrompt(MainActivity main) {
        main.onBackPressed();
        // The prompt path does not call super.onBackPressed, so the activity must still be
        // running.
        assertFalse(main.isFinishing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The button's listener runs through a message on the main looper, so idling the looper
        // lets it finish before the test checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertOpensStorePage() {
        assertEquals(Uri.parse("market://details?id=com.eltefen.arabic_japanese"), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void theEighthLaunchAsksForARatingAndNoThanksStopsItForGood() {
        launch(7);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Seven launches show nothing, and the eighth shows "Rate Us".
        launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate Us", shadowOf(dialog).getTitle().toString());
        // The ninth launch prompts again; its negative button stops the launch prompt, so the
        // tenth launch shows no dialog.
        launch();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateInTheLaunchPromptOpensTheStorePage() {
        launch(8);
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertOpensStorePage();
    }

    @Test
    public void backAsksAtMostThreeTimesADay() {
        MainActivity main = launch();
        // The first press finds no stored date and resets the counter to 0. The prompt then shows
        // at counts 0, 1 and 2, which raises the counter to 3. The fourth press finds 3 not below
        // howmanyTimeDisplayExitRateus (3) and leaves.
        for (int i = 0; i < 3; i++) assertTrue(backShowsPrompt(main).isShowing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void afterRatingBackLeavesAtOnce() {
        MainActivity main = launch();
        // Rate sets giveRate, so the next press skips the prompt however many showings are left
        // today.
        click(backShowsPrompt(main), AlertDialog.BUTTON_POSITIVE);
        assertOpensStorePage();
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void laterLeavesAndSilencesThePromptFor72Hours() {
        MainActivity main = launch();
        // Later stores now plus 72 hours, sets the counter to 8 and finishes.
        click(backShowsPrompt(main), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());

        // The next day the daily count starts again, but 72 hours have not passed.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("todayDate", "").apply();
        main = launch();
        // With the date cleared, the counter resets to 0, but rateUsNextDate is still ahead, so
        // back leaves.
        main.onBackPressed();
        assertTrue(main.isFinishing());

        // Moving the mark 1 ms into the past lets the prompt show: the counter is still 0 from the
        // reset just made, and the stored date now matches today.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putLong("rateUsNextDate", System.currentTimeMillis() - 1).apply();
        assertTrue(backShowsPrompt(launch()).isShowing());
    }
}
