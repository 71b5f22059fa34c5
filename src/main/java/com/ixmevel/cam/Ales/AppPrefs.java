package com.ixmevel.cam.Ales;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmevel.cam.R;

/**
 * The app's preferences.
 */
public class AppPrefs {

    private final Context context;
    private final SharedPreferences preferences;

    public AppPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("Julie", Context.MODE_PRIVATE);
    }

    /** The frames' base URL; a frame lies at base + category + "/" + image. */
    public String getDownloadURL() {
        return preferences.getString("DownloadURL", context.getString(R.string.download_url));
    }
}
