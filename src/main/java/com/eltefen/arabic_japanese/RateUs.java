/*
 * Counts app launches in the "RateUs" preferences and shows a rating dialog once enough launches
 * and time have passed since the first recorded launch. app_launched is the entry point: it
 * updates the counters and calls showRateDialog. The dialog's buttons either open the store
 * through openStore or set the flag that stops all later counting and prompting.
 */
package com.eltefen.arabic_japanese;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Rating prompt settings: zero days and eight launches before prompting.
 */
public class RateUs {
    /**
     * Converted to milliseconds in app_launched; with 0, the time test reduces to now >= first
     * launch.
     */
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int LAUNCHES_UNTIL_PROMPT = 8;
    /**
     * openStore builds both store links from this constant, not from the running package name.
     */
    private static final String PACKAGE_NAME = "com.eltefen.arabic_japanese";
    private static final String TITLE = "Rate Us";
    /**
     * Each call not blocked by "dontshowagain" adds one launch, so calling it more than once per
     * app start counts extra launches.
     */
    public static void app_launched(Context appContext) {
        SharedPreferences prefs = appContext.getSharedPreferences("RateUs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // A missing counter reads as 0, so the first call stores 1.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // 0 marks an unrecorded first launch; the current time is stored once and then kept on all
        // later calls.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        editor.apply();
        // The counter is never reset, so from the eighth launch on every call prompts until "No,
        // thanks" is chosen. With 3 days, for example, the wait is 3*24L*60*60*1000 = 259,200,000
        // ms after the first launch; the L keeps the product in long arithmetic.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(appContext, editor);
        }
     }
    /**
     * mContext must be able to host a dialog window, such as an Activity. The editor is the one
     * app_launched already applied; it is reused to write the opt-out flag.
     */
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(mContext)
                .setTitle(TITLE)
                .setMessage("If you enjoy using " + mContext.getString(R.string.app_name) + ", please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(mContext);
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this button stops future prompts; "Later" has no listener and just
                        // closes the dialog.
                        editor.putBoolean("dontshowagain", true);
                        editor.apply();
                    }
                })
                .show();
    }

    /**
     * Opens the store page in the store app, or in the browser when no activity handles market:.
     */
    static void openStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE_NAME)));
        } catch (ActivityNotFoundException ex) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PACKAGE_NAME)));
        }
    }

}
