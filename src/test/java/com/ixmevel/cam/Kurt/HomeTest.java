/*
 * Robolectric tests of Adrienne's home screen. They check tile sizes on a fixed screen size, what
 * each tile launches, and how back moves between fragments. Each test gets a freshly set-up
 * activity. Native graphics mode lets Bitmap.compress write real PNG files for the gallery test.
 */
package com.ixmevel.cam.Kurt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Abby.Curry;
import com.ixmevel.cam.Ales.Utils;
import com.ixmevel.cam.Hardwick.AppDataBean;
import com.ixmevel.cam.R;
import com.ixmevel.cam.exit.SettingActivity;
import com.ixmevel.cam.exit.services.Common;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The pixel values asserted below depend on this screen size, so changing the qualifiers changes
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    private Adrienne adrienne;

    @Before
    public void startApp() {
        adrienne = Robolectric.setupActivity(Adrienne.class);
    }

    /**
     * Common's lists are static, so clearing this one keeps an app added by one test out of the
     * next.
     */
    @After
    public void emptyLists() {
        Common.withoutBannersArrayList.clear();
    }

    /**
     * Clicks the view and returns the next activity Adrienne started, or null if none was started.
     */
    private Intent tap(int id) {
        adrienne.findViewById(id).performClick();
        return shadowOf(adrienne).getNextStartedActivity();
    }

    @Test
    public void startShowsTheTilesSizedByTheDisplayWidth() {
        assertTrue(adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
        RelativeLayout.LayoutParams dslr = (RelativeLayout.LayoutParams) adrienne.findViewById(R.id.ll_DSLR).getLayoutParams();
        // These values belong to the 1080-wide configuration; the gallery tile's top margin below
        // equals that full width.
        assertEquals(162, dslr.width);
        assertEquals(162, dslr.height);
        assertEquals(302, dslr.leftMargin);
        assertEquals(540, dslr.topMargin);
        assertEquals(1080, ((RelativeLayout.LayoutParams) adrienne.findViewById(R.id.ll_MyGallery).getLayoutParams()).topMargin);
        // No banner loads, so the ad bar stays empty.
        assertEquals(0, ((LinearLayout) adrienne.findViewById(R.id.LL_Ads)).getChildCount());
    }

    @Test
    public void blurTileAsksThePickerForAnImage() {
        adrienne.findViewById(R.id.ll_HandBlur).performClick();
        Intent pick = shadowOf(adrienne).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Both values are static state that the editor reads later. Cat 2 makes Sway use the
        // second tools entry as its title. With counter at 4, the next Editor.displayAds call
        // reaches 5, resets it to 0 and requests an interstitial.
        assertEquals(2, Adrienne.Cat);
        assertEquals(4, Adrienne.counter);
    }

    @Test
    public void photoEditorTileOpensItsStorePage() {
        assertEquals("market://details?id=com.youcam.photoeditor", tap(R.id.ll_PhotoEditor).getDataString());
    }

    @Test
    public void myGalleryShowsTheImagesDirectlyInTheAppFolder() throws Exception {
        // The app folder gets two images directly inside it and one in the Hearts subfolder.
        File folder = new File(Environment.getExternalStorageDirectory() + Utils.SDCardPath);
        new File(folder, "Hearts").mkdirs();
        for (String image : new String[]{"one.png", "two.png", "Hearts/heart_1.png"}) {
            // Tiny 4x4 bitmaps are enough; they only need to be real PNG files.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(folder, image)));
        }

        Intent gallery = tap(R.id.ll_MyGallery);
        assertEquals(Curry.class.getName(), gallery.getComponent().getClassName());
        // Opening the gallery also finishes the home screen.
        assertTrue(adrienne.isFinishing());
        // Curry is built from the same intent the tile started, so it gets whatever the tile put
        // in it.
        Curry curry = Robolectric.buildActivity(Curry.class, gallery).setup().get();
        GridView grid = (GridView) shadowOf(curry).getContentView();
        // Only one.png and two.png count; Hearts/heart_1.png is in a subfolder.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void moreAppsOpensTheStoreUntilAListHoldsAnApp() {
        // With withoutBannersArrayList empty, the tile falls back to the publisher's store search.
        Intent store = tap(R.id.ll_MoreApp);
        assertEquals("market://search?q=pub:Ixmevel", store.getDataString());

        // One app in the list is enough to switch the tile to SettingActivity.
        Common.withoutBannersArrayList.add(new AppDataBean("Other", "com.example.other"));
        Intent moreApps = tap(R.id.ll_MoreApp);
        assertEquals(SettingActivity.class.getName(), moreApps.getComponent().getClassName());
        assertEquals("OnClick", moreApps.getStringExtra("Exit Dialog"));
    }

    @Test
    public void privacyGoesOnTheBackStackAndBackReturnsHome() {
        tap(R.id.txtPrivacy);
        // Drains the main looper so the fragment transaction has run before the check.
        shadowOf(adrienne.getMainLooper()).idle();
        assertTrue(adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof PrivacyPolicyFragment);

        // Back pops the privacy page off the back stack.
        adrienne.onBackPressed();
        shadowOf(adrienne.getMainLooper()).idle();
        assertTrue(adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
    }

    @Test
    public void backOnHomeShowsTheExitPrompt() {
        // With nothing on the back stack, back shows MoreAppsFragment with the close prompt
        // instead of finishing.
        adrienne.onBackPressed();
        shadowOf(adrienne.getMainLooper()).idle();
        assertTrue(adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MoreAppsFragment);
        assertEquals(View.VISIBLE, adrienne.findViewById(R.id.closeDialog).getVisibility());
        assertTrue(!adrienne.isFinishing());
    }
}
