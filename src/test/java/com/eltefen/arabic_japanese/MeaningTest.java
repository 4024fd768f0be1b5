/*
 * Checks the meaning screen, opened the way the list opens it, with the word in the "getPos"
 * extra. Each test builds the screen through open() and clicks one of its views. It then checks
 * the effect through Robolectric's shadows: the icon resource behind an ImageView, the
 * text-to-speech engine, the clipboard and toast, and the queue of started activities. Where a
 * result should be stored, the test opens a second screen for the same word and reads the result
 * there.
 */
package com.eltefen.arabic_japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeaningTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume; the controller is returned so that a test can later
     * pause, stop and destroy the same screen.
     */
    private ActivityController<Meaning> open(String word) {
        return Robolectric.buildActivity(Meaning.class, new Intent(app, Meaning.class).putExtra("getPos", word)).setup();
    }

    /**
     * Icons are compared by the drawable resource they were made from, because Drawable has no
     * value-based equals; ListScreens and other tests in the package may call it too.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheWordAndItsJapaneseMeaning() {
        Meaning meaning = open("كتاب").get();
        assertEquals("كتاب", ((TextView) meaning.findViewById(R.id.word)).getText().toString());
        assertEquals("本", ((TextView) meaning.findViewById(R.id.meaning)).getText().toString());
    }

    @Test
    public void heartStoresTheFavouriteAndASecondTapClearsIt() {
        // قلم starts as not a favourite, which the outline heart shows.
        ImageView heart = open("قلم").get().findViewById(R.id.imgFavourite);
        assertEquals(R.drawable.ic_baseline_favorite_border_24, icon(heart));
        heart.performClick();
        assertEquals(R.drawable.ic_baseline_favorite_24, icon(heart));
        // A second screen for the same word shows the filled heart, so the flag reached the
        // database.
        assertEquals(R.drawable.ic_baseline_favorite_24, icon(open("قلم").get().findViewById(R.id.imgFavourite)));

        heart.performClick();
        assertEquals(R.drawable.ic_baseline_favorite_border_24, icon(heart));
        // The second tap clears the flag in the same way, so a new screen shows the outline again.
        assertEquals(R.drawable.ic_baseline_favorite_border_24, icon(open("قلم").get().findViewById(R.id.imgFavourite)));
    }

    @Test
    public void speaksTheWordAndTheMeaningStopsOnPauseSpeaksAgainOnResumeAndShutsDownOnLeaving() {
        ActivityController<Meaning> controller = open("شمس");
        Meaning meaning = controller.get();
        // imageView speaks the word and imageViewmean the meaning; the shadow of speakword records
        // the last text, the queue mode, and whether stop or shutdown was called.
        meaning.findViewById(R.id.imageView).performClick();
        assertEquals("شمس", shadowOf(meaning.speakword).getLastSpokenText());
        meaning.findViewById(R.id.imageViewmean).performClick();
        assertEquals("太陽", shadowOf(meaning.speakword).getLastSpokenText());
        // QUEUE_FLUSH drops any speech still playing instead of queuing the new text after it.
        assertEquals(TextToSpeech.QUEUE_FLUSH, shadowOf(meaning.speakword).getQueueMode());

        // Pausing stops speech but keeps the engine, so after resume the same speakword speaks
        // again.
        controller.pause();
        assertTrue(shadowOf(meaning.speakword).isStopped());
        controller.resume();
        assertFalse(shadowOf(meaning.speakword).isShutdown());
        meaning.findViewById(R.id.imageView).performClick();
        assertEquals("شمس", shadowOf(meaning.speakword).getLastSpokenText());

        // Only leaving the screen for good shuts the engine down.
        controller.pause().stop().destroy();
        assertTrue(shadowOf(meaning.speakword).isShutdown());
    }

    @Test
    public void copyPutsTheMeaningOnTheClipboard() {
        open("ماء").get().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip holds the copied meaning, and a toast confirms the
        // copy.
        assertEquals("水", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePageInTheBrowser() {
        Meaning meaning = open("بحر").get();
        meaning.findViewById(R.id.rateus).performClick();
        assertEquals(Uri.parse("market://details?id=com.eltefen.arabic_japanese"), shadowOf(app).getNextStartedActivity().getData());

        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.eltefen.arabic_japanese"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browser, info);
        shadowOf(app).checkActivities(true);
        meaning.findViewById(R.id.rateus).performClick();
        assertEquals(browser.getData(), shadowOf(app).getNextStartedActivity().getData());
    }

    /**
     * Used for both the meaning screen and the list screen: each must start a chooser that wraps a
     * plain-text send, with the app name as subject and the store link in the text.
     */
    static void assertSharesTheStoreLink(Application app) {
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // EXTRA_INTENT holds the send intent that the chooser wraps.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Arabic To Japanese Dictionary", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.eltefen.arabic_japanese"));
    }

    @Test
    public void shareAppAndTheListsShareButtonOfferTheStoreLink() {
        open("جبل").get().findViewById(R.id.shareapp).performClick();
        assertSharesTheStoreLink(app);
        // The fab belongs to the list screen that MainActivity inherits from RecentAndFavourite.
        Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.fab).performClick();
        assertSharesTheStoreLink(app);
    }
}
