/*
 * Builds the home screen: it inflates the main layout, attaches a click handler to six tiles and a
 * privacy link, and adds an AdMob smart banner to LL_Ads once the banner loads. initViewBounds
 * then sizes and places every tile as a percentage of the screen width. onClick sends three tiles
 * into Adrienne.pickFromGallery with different Cat values, and the other controls move to another
 * screen or open a store page. Interstitial ads go through two networks: a Facebook interstitial
 * shows itself once loaded, and if it fails, displayAdMobInAd requests an AdMob interstitial that
 * also shows itself once loaded.
 */
package com.ixmevel.cam.Kurt;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Abby.Curry;
import com.ixmevel.cam.Ales.AddOptimization;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.Ales.AppPrefs;
import com.ixmevel.cam.R;
import com.ixmevel.cam.exit.SettingActivity;
import com.ixmevel.cam.exit.services.Common;

/**
 * The fragment is both the click listener for its tiles and the Facebook interstitial listener
 * that loadInterstitialAd registers.
 */
public class MainFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {


    private com.facebook.ads.InterstitialAd interstitialAd;
    public static int counter = 0;
    public static int Cat = 0;
    TextView txtPrivacy;
    LinearLayout ll_DSLR, ll_HandBlur, ll_SquareBlur, ll_PhotoEditor, ll_MoreApp, ll_MyGallery;
    public static Activity activity;
    AppPrefs objPref;
    public com.google.android.gms.ads.InterstitialAd interstitial;
    Display display;

    public MainFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container,
                false);
        // Any exception is printed and the inflated view is still returned, so a failure part way
        // skips the later steps; for example, if FindControls throws, initViewBounds never runs.
        try {
            FindControls(rootView);
            AddOptimization.loadADAudiounce();
            // This has to come after FindControls, because it sets layout params on the tile
            // fields that FindControls assigns.
            initViewBounds();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return rootView;
    }

    private void FindControls(View view) {

        ll_MyGallery = view.findViewById(R.id.ll_MyGallery);
        ll_DSLR = view.findViewById(R.id.ll_DSLR);
        ll_HandBlur = view.findViewById(R.id.ll_HandBlur);
        ll_SquareBlur = view.findViewById(R.id.ll_SquareBlur);
        ll_PhotoEditor = view.findViewById(R.id.ll_PhotoEditor);
        ll_MoreApp = view.findViewById(R.id.ll_MoreApp);
        txtPrivacy = view.findViewById(R.id.txtPrivacy);

        ll_MoreApp.setOnClickListener(this);
        ll_DSLR.setOnClickListener(this);
        ll_HandBlur.setOnClickListener(this);
        ll_SquareBlur.setOnClickListener(this);
        ll_PhotoEditor.setOnClickListener(this);
        txtPrivacy.setOnClickListener(this);
        ll_MyGallery.setOnClickListener(this);


        objPref = new AppPrefs(getActivity());
        final LinearLayout LL_BannerAd = view.findViewById(R.id.LL_Ads);
        AdView adView = new AdView(getActivity());
        adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
        adView.setAdUnitId(Utils.AM_BANNER_ON_HOME);

        // Adding the test device ID means that device gets test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        adView.loadAd(adRequest);
        // The banner joins the layout only when a load succeeds; removeAllViews first keeps LL_Ads
        // to a single child if onAdLoaded fires again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {

                    LL_BannerAd.removeAllViews();
                    LL_BannerAd.addView(adView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * Width is the display width in pixels, and every size and margin below is an integer
     * percentage of it, so the layout scales with screen width and ignores height.
     */
    private void initViewBounds() {
        display = getActivity().getWindowManager().getDefaultDisplay();

        int Width = display.getWidth();


        // At 1080 px width the DSLR tile is 1080*15/100 = 162 px square, with margins of 302 px
        // left and 540 px top; the multiplication comes before the division, so truncation happens
        // only once.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Width * 15 / 100, Width * 15 / 100);
        params.setMargins(Width * 28 / 100, Width * 50 / 100, 0, 0);
        ll_DSLR.setLayoutParams(params);


        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(Width * 15 / 100, Width * 15 / 100);
        params1.setMargins(Width * 58 / 100, Width * 48 / 100, 0, 0);
        ll_HandBlur.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(Width * 15 / 100, Width * 15 / 100);
        params2.setMargins(Width * 75 / 100, Width * 76 / 100, 0, 0);
        ll_SquareBlur.setLayoutParams(params2);


        // This tile uses 18% instead of 15%, which is 194 px square at 1080 px width.
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(Width * 18 / 100, Width * 18 / 100);
        params3.setMargins(Width * 14 / 100, Width * 75 / 100, 0, 0);
        ll_PhotoEditor.setLayoutParams(params3);


        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(Width * 15 / 100, Width * 15 / 100);
        // A top margin of Width*100/100 is the full width, so the bottom row sits one screen width
        // below the top of the container.
        params4.setMargins(Width * 27 / 100, Width * 100 / 100, 0, 0);
        ll_MoreApp.setLayoutParams(params4);


        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(Width * 15 / 100, Width * 15 / 100);
        params5.setMargins(Width * 58 / 100, Width * 100 / 100, 0, 0);
        ll_MyGallery.setLayoutParams(params5);
    }


    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but the view IDs are distinct, so at most one branch runs
        // per click.
        if (view.getId() == R.id.ll_DSLR) {

            // The three photo tiles differ only in the Cat value they set (1, 2 or 3); each sets
            // counter to 4 and then calls pickFromGallery.
            Adrienne.Cat = 1;
            Adrienne.counter = 4;
            Adrienne.pickFromGallery();
        }

        if (view.getId() == R.id.ll_HandBlur) {

            Adrienne.Cat = 2;
            Adrienne.counter = 4;
            Adrienne.pickFromGallery();
        }

        if (view.getId() == R.id.ll_SquareBlur) {

            Adrienne.Cat = 3;
            Adrienne.counter = 4;
            Adrienne.pickFromGallery();
        }

        if (view.getId() == R.id.ll_PhotoEditor) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.youcam.photoeditor")));
        }

        if (view.getId() == R.id.ll_MyGallery) {

            // Starts Curry, then finishes Adrienne.activity with the slide animation applied to
            // that activity instead of this fragment's host.
            startActivity(new Intent(getActivity(), Curry.class));
            Adrienne.activity.finish();
            Adrienne.activity.overridePendingTransition(R.anim.right_in,
                    R.anim.left_out);

        }


        if (view.getId() == R.id.ll_MoreApp) {

            // When all four Common lists are empty, this falls back to Utils.moreApps. Otherwise
            // it opens SettingActivity with the "Exit Dialog" extra set to "OnClick".
            if (Common.allAppsArrayList.size() == 0 && Common.withBannersArrayList.size() == 0 && Common.commonAllAppsArrayList.size() == 0 && Common.withoutBannersArrayList.size() == 0) {

                Utils.moreApps(getActivity());
            } else {
                // finish() only marks the activity for closing, so the startActivity and
                // overridePendingTransition calls after it still run on that activity.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("Exit Dialog", "OnClick");
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                getActivity().finish();
            }

        }

        if (view.getId() == R.id.txtPrivacy) {

            FragmentManager fragmentManager = getFragmentManager();
            PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment();
            // The privacy fragment replaces the MainContainer content and goes on the back stack,
            // so Back brings this fragment back.
            fragmentManager.beginTransaction().replace(R.id.MainContainer, privacyPolicyFragment).addToBackStack(null).commit();

        }


    }


    /**
     * The interstitial is created and loaded here, and the listener's onAdLoaded calls
     * displayInterstitial, so the ad appears as soon as it is ready; the other callbacks only call
     * super.
     */
    public void displayAdMobInAd() {
        try {
            this.interstitial = new com.google.android.gms.ads.InterstitialAd(
                    getActivity());
            this.interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
        } catch (NullPointerException e) {

        } catch (Exception e) {

        }

        // The listener is attached after loadAd has been called.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        this.interstitial.loadAd(adRequest);
        this.interstitial
                .setAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                    }

                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();

                    }

                    public void onAdLoaded() {
                        super.onAdLoaded();


                        displayInterstitial();
                    }

                    public void onAdOpened() {
                        super.onAdOpened();


                    }

                });
    }

    /**
     * The isLoaded check stops show from running before the ad is ready; any exception is ignored
     * and nothing is shown.
     */
    public void displayInterstitial() {
        try {
            if (this.interstitial.isLoaded()) {
                this.interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * A Facebook interstitial with this fragment as listener: onAdLoaded shows it right away, and
     * onError falls back to displayAdMobInAd.
     */
    private void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(getActivity(), Utils.BG_Intertitial_KEY);
        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Fall back to an AdMob interstitial when the Facebook ad fails
        displayAdMobInAd();

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial the moment it finishes loading.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
