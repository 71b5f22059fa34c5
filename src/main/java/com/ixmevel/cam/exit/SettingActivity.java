/*
 * Shows MoreAppsFragment in MainContainer and passes it the intent's "Exit Dialog" extra.
 */
package com.ixmevel.cam.exit;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.R;

/**
 * More Apps: MoreAppsFragment in MainContainer, its "Dialog" taken from the "Exit Dialog" extra.
 */
public class SettingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When the activity is recreated, the fragment manager restores the existing fragment, so
        // no second one is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.MainContainer, Adrienne.moreAppsFragment(getIntent().getStringExtra("Exit Dialog"))).commit();
        }
    }
}
