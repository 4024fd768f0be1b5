// Stand-in for the ad SDK's ad request (no registry serves the SDK, and ad services are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
