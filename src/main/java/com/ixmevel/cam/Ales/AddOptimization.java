package com.ixmevel.cam.Ales;

import com.facebook.ads.AdSettings;

public class AddOptimization {

    public static void loadADAudiounce() {
        AdSettings.addTestDevice(Utils.TestDeviceID);
    }
}
