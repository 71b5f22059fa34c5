package com.ixmevel.cam.Kurt;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixmevel.cam.R;

/**
 * The privacy policy.
 */
public class PrivacyPolicyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView txtPolicy = new TextView(getActivity());
        txtPolicy.setText(R.string.privacy_policy);
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(txtPolicy);
        return scrollView;
    }
}
