// Stand-in for the ad SDK's banner view (no registry serves the SDK, and ad services are not rebuilt).
// It never fills: no ad loads, so the listener is never told of one and the banner stays hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener adListener) {
    }
}
