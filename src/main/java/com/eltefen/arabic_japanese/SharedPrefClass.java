/*
 * Static helpers keep rating-prompt state in the "MySharedPref" preferences: a counter under
 * "rateUs", a next-allowed time, a flag under "giveRate" and the date of the last daily reset.
 * checkTodayResetOrNot compares the stored date with today's and, on a new day, calls setTodayDate
 * to zero the counter. setRateUsNextDate pushes the next allowed time 72 hours ahead and sets the
 * counter to a fixed value. Every method opens the preferences itself and writes with apply, so
 * changes reach disk asynchronously but are visible at once to later reads in the same process.
 */
package com.eltefen.arabic_japanese;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SharedPrefClass {
    /**
     * Public and mutable; setRateUsNextDate reads it when writing the counter, giving 3 + 5 = 8
     * with this value.
     */
    public static int howmanyTimeDisplayExitRateus = 3;

    /**
     * Read, increment, write: a missing counter starts from 0, so the first call stores 1.
     */
    public static void setRateUsDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        int alreadyIs = sharedPreferences.getInt("rateUs", 0);
        alreadyIs++;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rateUs", alreadyIs);
        editor.apply();
    }

    public static int getRateUsDialog(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("rateUs", 0);
    }

    public static void setRateUsNextDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // 1000*60*60*72 = 259,200,000 ms, which still fits in an int before being added to the
        // long current time.
        long nextDate = System.currentTimeMillis() + (1000 * 60 * 60 * 72);//after 72 hours
        editor.putLong("rateUsNextDate", nextDate);
        // Overwrites the counter rather than adding to it, whatever value it held before.
        editor.putInt("rateUs", howmanyTimeDisplayExitRateus + 5);
        editor.apply();
    }

    public static void setRateUs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("giveRate", true);
        editor.apply();
    }

    public static boolean getRateUs(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("giveRate", false);
    }


    /**
     * Returns 0 when setRateUsNextDate has never run.
     */
    public static long getRateUsNextDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        return sharedPreferences.getLong("rateUsNextDate", 0);
    }

    public static void setTodayDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("rateUs", 0);
        // Day-month-year text in the default locale; the string is compared as text, so only the
        // calendar day matters, not the time of day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String today = simpleDateFormat.format(new Date());
        editor.putString("todayDate", today);
        editor.apply();
    }

    public static void checkTodayResetOrNot(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        // With no stored date the comparison fails, so the first call also resets. After that, the
        // counter is zeroed at most once per calendar day.
        if (!simpleDateFormat.format(new Date()).equalsIgnoreCase(sharedPreferences.getString("todayDate", ""))) setTodayDate(context);
    }

}
