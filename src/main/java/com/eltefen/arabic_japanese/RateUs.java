package com.eltefen.arabic_japanese;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Rating prompt settings: zero days and eight launches before prompting. Both methods have empty
 * bodies and currently do nothing.
 */
public class RateUs {
    private static final int DAYS_UNTIL_PROMPT = 0;
    private static final int LAUNCHES_UNTIL_PROMPT = 8;
    private static final String PACKAGE_NAME = "com.eltefen.arabic_japanese";
    private static final String TITLE = "Rate Us";
    public static void app_launched(Context appContext) {
     }
    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
    }

}
