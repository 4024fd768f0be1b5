// Stand-in for the ad SDK's full-screen ad (no registry serves the SDK, and ad services are not rebuilt).
// It never fills: isLoaded() answers false, so show() is never reached.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    public void setAdListener(AdListener adListener) {
    }
}
