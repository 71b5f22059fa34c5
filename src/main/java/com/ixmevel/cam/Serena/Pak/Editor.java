package com.ixmevel.cam.Serena.Pak;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Altschul.Sway;

/**
 * The editor's shared parts, as the adapters reach them.
 */
public class Editor {

    /** Sway's background view. */
    public static ImageView imageViewBlur;

    /** Puts the bitmap on Sway's sticker layer as a new view. */
    public static void AddSticker(Bitmap bitmap) {
        ImageView sticker = new ImageView(Sway.activity);
        sticker.setImageBitmap(bitmap);
        FrameLayout stickerLayer = Sway.activity.findViewById(R.id.stickerLayer);
        stickerLayer.addView(sticker);
    }

    /** Every fifth call asks AdMob for an interstitial, shown if it loads. */
    public static void displayAds() {
        Adrienne.counter++;
        if (Adrienne.counter >= 5) {
            Adrienne.counter = 0;
            final InterstitialAd interstitial = new InterstitialAd(Sway.activity);
            interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    interstitial.show();
                }
            });
            interstitial.loadAd(new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build());
        }
    }
}
