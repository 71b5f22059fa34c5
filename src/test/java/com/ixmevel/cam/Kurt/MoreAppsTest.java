/*
 * Robolectric tests of MoreAppsFragment, reached two ways: by pressing back on home, which shows
 * the exit prompt, and through SettingActivity with the "OnClick" extra, which shows no prompt.
 * Rows written straight into the DatabaseAdapter apps table fix the grid's order. Other tests
 * cover the prompt's buttons and the ad fallback counter.
 */
package com.ixmevel.cam.Kurt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixmevel.cam.Abby.Adrienne;
import com.ixmevel.cam.Alexa.DatabaseAdapter;
import com.ixmevel.cam.R;
import com.ixmevel.cam.exit.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private Adrienne adrienne;

    @Before
    public void startApp() {
        adrienne = Robolectric.setupActivity(Adrienne.class);
    }

    /**
     * Presses back on home and drains the main looper so the replace transaction commits. The cast
     * fails if any other fragment ends up in MainContainer.
     */
    private MoreAppsFragment backOnHome() {
        adrienne.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        return (MoreAppsFragment) adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer);
    }

    /**
     * Each row's package is "com.example." plus its name, which is what the store link is checked
     * against later.
     */
    private void store(SQLiteDatabase db, String name, String day) {
        ContentValues row = new ContentValues();
        row.put("name", name);
        row.put("package", "com.example." + name);
        // A null day leaves the column out of the insert, so the row is stored with no day.
        if (day != null) {
            row.put("day", day);
        }
        db.insert(DatabaseAdapter.TABLE_APPS, null, row);
    }

    @Test
    public void gridShowsTodaysAppsThenTheOthersReversedAndATapOpensTheStore() {
        // Opens the same database the fragment reads, and fills it before the fragment is shown.
        SQLiteDatabase db = new DatabaseAdapter(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // Inserted in the order C, A, B, D. The expected order D, C, B, A puts both dated rows
        // before the undated ones, with each group in reverse insertion order.
        store(db, "C", "2020-01-01");
        store(db, "A", null);
        store(db, "B", null);
        store(db, "D", "2020-01-02");

        backOnHome();
        RecyclerView grid = (RecyclerView) adrienne.findViewById(R.id.AppAddRecyclerView);
        // Three columns per row.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        StringBuilder shown = new StringBuilder();
        // getChildCount counts only rows that are laid out; all four fit on this screen.
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.append(((TextView) grid.getChildAt(i).findViewById(R.id.txtAppName)).getText());
        }
        assertEquals("DCBA", shown.toString());

        // Child 1 is C, so its store link must name com.example.C.
        grid.getChildAt(1).findViewById(R.id.txtAppName).performClick();
        assertEquals("market://details?id=com.example.C", shadowOf(adrienne).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsTileOpensTheGridWithoutThePrompt() {
        // This is the same extra HomeTest sees the More Apps tile send.
        Intent intent = new Intent(adrienne, SettingActivity.class).putExtra("Exit Dialog", "OnClick");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MoreAppsFragment);
        // With the "OnClick" extra, the close prompt stays hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.closeDialog).getVisibility());
    }

    @Test
    public void yesFinishesTheApp() {
        backOnHome();
        adrienne.findViewById(R.id.btnYes).performClick();
        assertTrue(adrienne.isFinishing());
    }

    @Test
    public void noAndAddReturnHome() {
        // Each pass starts from home again, so both buttons are checked from the same state.
        for (int button : new int[]{R.id.btnNo, R.id.imgButtonAdd}) {
            backOnHome();
            adrienne.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(adrienne.getSupportFragmentManager().findFragmentById(R.id.MainContainer) instanceof MainFragment);
            assertTrue(!adrienne.isFinishing());
        }
    }

    @Test
    public void interstitialFallbackRetriesOnce() {
        MoreAppsFragment moreApps = backOnHome();
        // AdMob failed, Audience Network was tried once and failed, and nothing more is asked.
        assertEquals(1, moreApps.AddLoadedCounter);
        // An idle looper means no delayed retry is still waiting.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
