package com.ixmevel.cam.Ales;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.ixmevel.cam.R;

import java.io.File;

public class Utils {

    // Placeholders: the real ad units and test device are the maker's, and no ad network is reached here.
    public static final String AM_BANNER_ON_HOME = "admob-banner-home";
    public static final String AM_INTERTITIAL = "admob-interstitial";
    public static final String BG_Intertitial_KEY = "audience-interstitial";
    public static final String TestDeviceID = "test-device";

    /** The app's folder on external storage, between slashes. */
    public static final String SDCardPath = "/BlurCam/";
    public static Bitmap BlurBitmap;

    /** Opens the store's list of the maker's apps. */
    public static void moreApps(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pub:" + context.getString(R.string.publisher))));
    }

    public static boolean isFileFound(String category, String image) {
        return new File(Environment.getExternalStorageDirectory() + SDCardPath + category + "/" + image).exists();
    }

    public static boolean isStickersFileFound(String pack, String image) {
        return isFileFound("Stickers/" + pack, image);
    }
}
