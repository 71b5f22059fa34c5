// Stand-in for the AdMob SDK's AdRequest: there is no ad network here; a request carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    /** AdMob's code for a request that no ad answered. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
