/*
 * Last step of the config load chain after LoadRunnable and LoadCallback: it parses the JSON into
 * a new shared map, stores the string for InfoLoader, then runs onLoaded.
 */
package adsdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.tracking.SharedCache;
import log.Logger2;

/**
 * Makes a loaded config the custom map that AdConfig and AppConfig read, and stores it. An empty or
 * broken config keeps the map there is. The optional runnable is told when a config was taken.
 */
public class LoadResultHandler {
    public final Runnable onLoaded;

    public LoadResultHandler(Runnable onLoaded) {
        this.onLoaded = onLoaded;
    }

    public void handle(String json) {
        if (json == null || json.isEmpty()) return;
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            // Copies top-level keys only; nested objects and arrays stay JSONObject and JSONArray
            // values, and a JSON null stays JSONObject.NULL, which toBoolean treats as missing.
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, object.get(key));
            }
            SharedCache.customMap = map;
            // Needs Prefs.application to be set; if it is null, the exception is caught below with
            // the new map already in place but not stored, and onLoaded does not run.
            Prefs.getPreferences().edit().putString("ad_sdk_custom_map_json", json).apply();
            Logger2.log("config loaded:" + map);
            if (onLoaded != null) onLoaded.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
