// Stand-in for the ad SDK's ad listener (no registry serves the SDK, and ad services are not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
