// Stand-in for the Audience Network SDK's AdSettings: there is no ad network here to tell.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceId) {
    }
}
