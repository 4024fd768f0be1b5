package com.eltefen.arabic_japanese;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The launcher: RecentAndFavourite's screen with no "type", so it lists every word and keeps the
 * favourite and recent buttons. It asks for a rating on launch and when the user leaves.
 */
public class MainActivity extends RecentAndFavourite {
    // Word taps on both list screens; every third one shows the interstitial when it is loaded.
    public static int count = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RateUs.app_launched(this);
        findViewById(R.id.imgFavourite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, RecentAndFavourite.class).putExtra("type", "fav"));
            }
        });
    }

    /**
     * Asks for a rating at most howmanyTimeDisplayExitRateus times a day, until the user rates,
     * and not again within 72 hours of "Later"; otherwise leaves at once.
     */
    @Override
    public void onBackPressed() {
        SharedPrefClass.checkTodayResetOrNot(this);
        if (!SharedPrefClass.getRateUs(this)
                && SharedPrefClass.getRateUsDialog(this) < SharedPrefClass.howmanyTimeDisplayExitRateus
                && System.currentTimeMillis() > SharedPrefClass.getRateUsNextDate(this)) {
            SharedPrefClass.setRateUsDialog(this);
            new AlertDialog.Builder(this)
                    .setTitle("Rate Us")
                    .setMessage("Before you leave, would you rate " + getString(R.string.app_name) + "?")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPrefClass.setRateUs(MainActivity.this);
                            RateUs.openStore(MainActivity.this);
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPrefClass.setRateUsNextDate(MainActivity.this);
                            finish();
                        }
                    })
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
