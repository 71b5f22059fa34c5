package com.ixmevel.cam.Abby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ixmevel.cam.Kurt.MainFragment;
import com.ixmevel.cam.Kurt.MoreAppsFragment;
import com.ixmevel.cam.R;
import com.ixmevel.cam.Serena.Altschul.Sway;

/**
 * The launcher: hosts the home screen in MainContainer and opens the editor on a picked photo.
 */
public class Adrienne extends FragmentActivity {

    public static Activity activity;
    public static int Cat, counter;
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, new MainFragment()).commit();
        }
    }

    /** Asks the system's image picker for a photo; onActivityResult opens the editor on it. */
    public static void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, Sway.class).setData(data.getData()));
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Back on the home screen shows the exit prompt; elsewhere it does what it always does.
        if (fragmentManager.getBackStackEntryCount() == 0
                && fragmentManager.findFragmentById(R.id.MainContainer) instanceof MainFragment) {
            fragmentManager.beginTransaction().replace(R.id.MainContainer, moreAppsFragment("onBack")).commit();
        } else {
            super.onBackPressed();
        }
    }

    /** MoreAppsFragment with its "Dialog" argument: "onBack" shows the exit prompt, any other value hides it. */
    public static MoreAppsFragment moreAppsFragment(String dialog) {
        MoreAppsFragment fragment = new MoreAppsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("Dialog", dialog);
        fragment.setArguments(arguments);
        return fragment;
    }
}
