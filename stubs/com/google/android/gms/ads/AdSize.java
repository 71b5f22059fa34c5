// Stand-in for the AdMob SDK's AdSize: there is no ad network here; only the banner size the app names.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
