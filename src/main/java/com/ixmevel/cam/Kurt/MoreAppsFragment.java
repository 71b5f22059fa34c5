/*
 * Shows a "More Apps" grid built from DatabaseAdapter entries, with an optional exit prompt that
 * appears when the "Dialog" argument is "onBack". Yes finishes Adrienne.activity; No and the add
 * button swap this screen for a new MainFragment. Each time the view is created an AdMob
 * interstitial is requested. If it fails, the fragment tries a Facebook interstitial, and if that
 * errors it tries AdMob again, with AddLoadedCounter limiting the whole chain to one fallback.
 */
package com.ixmevel.cam.Kurt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.Alexa.DatabaseAdapter;
import com.ixmevel.cam.Alexa.MoreAppsAdapter;
import com.ixmevel.cam.Hardwick.AppDataBean;
import com.ixmevel.cam.R;

import java.util.ArrayList;
import java.util.Collections;

public class MoreAppsFragment extends Fragment implements View.OnClickListener, InterstitialAdListener {


    View view;
    ArrayList<AppDataBean> appDataBeansArrayList;
    RecyclerView AppAddRecyclerView;
    ImageView imgButtonAdd;
    RelativeLayout RL_BannerAd;
    Button btnYes, btnNo;
    LinearLayout closeDialog;
    LinearLayout LL_Done;
    DatabaseAdapter databaseAdapter;
    /**
     * Both failure paths share this counter: AdMob fails (0 becomes 1) and Facebook loads, then a
     * Facebook error finds 1 and stops, so there is at most one fallback per fragment instance.
     */
    int AddLoadedCounter = 0;
    private com.facebook.ads.InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd interstitial;
    GridLayoutManager gridLayoutManager;

    public MoreAppsFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.setting, container,
                false);
        view = rootView;

        getActivity().setTitle("More Apps");
        RL_BannerAd = rootView
                .findViewById(R.id.adViewContainer);
        closeDialog = rootView.findViewById(R.id.closeDialog);
        btnYes = rootView.findViewById(R.id.btnYes);
        btnNo = rootView.findViewById(R.id.btnNo);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

        // Callers must supply arguments that hold a "Dialog" string; any value other than "onBack"
        // hides the exit prompt.
        String flag = getArguments().getString("Dialog");
        assert flag != null;
        if (flag.equals("onBack")) {
            closeDialog.setVisibility(View.VISIBLE);
        } else {
            closeDialog.setVisibility(View.GONE);
        }

        LL_Done = rootView.findViewById(R.id.LL_Done);
        // The done bar is always hidden on this screen.
        LL_Done.setVisibility(View.GONE);

        imgButtonAdd = rootView.findViewById(R.id.imgButtonAdd);
        imgButtonAdd.setOnClickListener(this);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(
                getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        // Reversing after concatenation puts the general entries first: today [T1,T2] and general
        // [G1,G2] become [G2,G1,T2,T1].
        Collections.reverse(appDataBeansArrayList);
        AppAddRecyclerView = this.view
                .findViewById(R.id.AppAddRecyclerView);
        // AppData rebuilds appDataBeansArrayList from the database in the same order and binds
        // that new list to the grid, replacing the list built above.
        AppData();
        displayAdMobInAd();

        return rootView;
    }

    private void AppData() {
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        AppAddRecyclerView.setLayoutManager(gridLayoutManager);
        appDataBeansArrayList = new ArrayList<>();
        databaseAdapter = new DatabaseAdapter(
                getActivity());
        appDataBeansArrayList.addAll(databaseAdapter.getTodayAppData());
        appDataBeansArrayList.addAll(databaseAdapter.getAppdata());
        Collections.reverse(appDataBeansArrayList);
        MoreAppsAdapter recyclerSettingAdapter = new MoreAppsAdapter(
                getActivity(), appDataBeansArrayList);
        AppAddRecyclerView.setAdapter(recyclerSettingAdapter);

    }

    /**
     * If the ad object cannot be created, the method returns without loading, so no ad or fallback
     * follows from this call.
     */
    public void displayAdMobInAd() {
        try {
            interstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
            interstitial.setAdUnitId(Utils.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            return;
        } catch (Exception e) {
            return;
        }

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(Utils.TestDeviceID).build();
        // The listener is attached after loadAd; onAdLoaded shows the ad at once, and
        // onAdFailedToLoad starts the one-time Facebook fallback.
        interstitial.loadAd(adRequest);
        interstitial
                .setAdListener(new com.google.android.gms.ads.AdListener() {
                    public void onAdClosed() {
                        super.onAdClosed();

                    }

                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);

                        // Try the Facebook interstitial only once
                        if (AddLoadedCounter == 0) {
                            AddLoadedCounter++;
                            loadInterstitialAd();

                        }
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
     * Shows the AdMob ad only if it has finished loading; exceptions are ignored.
     */
    public void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The Facebook interstitial reports back to this fragment: onAdLoaded shows it, and onError
     * may fall back to AdMob.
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
        // Try the AdMob interstitial only once
        if (AddLoadedCounter == 0) {
            AddLoadedCounter++;
            displayAdMobInAd();

        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the Facebook interstitial as soon as it loads.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onClick(View v) {
        // The add button and "No" both replace this screen with a new MainFragment, without the back
        // stack, so Back does not return here.
        if (v.getId() == R.id.imgButtonAdd) {

            FragmentManager fragmentManager = getFragmentManager();
            MainFragment mainFragment = new MainFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.MainContainer, mainFragment).commit();

        }
        // Yes closes Adrienne.activity instead of just this fragment.
        if (v.getId() == R.id.btnYes) {
            Adrienne.activity.finish();
        }
        if (v.getId() == R.id.btnNo) {

            FragmentManager fragmentManager = getFragmentManager();
            MainFragment mainFragment = new MainFragment();
            fragmentManager.beginTransaction()
                    .replace(R.id.MainContainer, mainFragment).commit();
        }
    }
}
