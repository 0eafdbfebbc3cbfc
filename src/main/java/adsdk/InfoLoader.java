/*
 * Reads back the config JSON that LoadResultHandler stores under the same preferences file and
 * key.
 */
package adsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Loads the ad SDK's config. With no config server known, it is the one last stored.
 */
public class InfoLoader {
    public final Context context;

    public InfoLoader(Context context) {
        this.context = context;
    }

    public String load() {
        // A null context gives null and a missing key gives an empty string; LoadResultHandler
        // ignores both and keeps the current map.
        if (context == null) return null;
        SharedPreferences preferences = context.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
        return preferences.getString("ad_sdk_custom_map_json", "");
    }
}
