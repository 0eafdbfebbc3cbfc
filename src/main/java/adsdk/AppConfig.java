/*
 * Typed reads of the shared custom map: get finds a raw value, toBoolean converts it with a
 * fallback, and getBoolean joins the two.
 */
package adsdk;

import app.tracking.SharedCache;

import org.json.JSONObject;

import java.util.Map;

/**
 * The app's remote config and the ad SDK's global flags. Keys are read from SharedCache.customMap.
 */
public class AppConfig {
    /**
     * AdConfig.isEnabled turns every unit off when this is false.
     */
    public static boolean enabled = true;
    public static boolean debug;
    public static boolean testMode;
    public static boolean logEnabled;
    public static boolean defaultShowLoading;

    public static boolean getBoolean(String key, boolean defaultValue) {
        return toBoolean(get(key), defaultValue);
    }

    public static JSONObject getConfig() {
        Map<?, ?> map = SharedCache.customMap;
        return map == null ? new JSONObject() : new JSONObject(map);
    }

    static Object get(String key) {
        Map<?, ?> map = SharedCache.customMap;
        return map == null || key == null ? null : map.get(key);
    }

    /**
     * Booleans pass as they are and any nonzero number is true (0.5 gives true); strings are
     * trimmed and matched case-insensitively against true and false, so " TRUE " is true, while
     * "2" or "yes" falls back to the default.
     */
    static boolean toBoolean(Object value, boolean defaultValue) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.equalsIgnoreCase("true") || text.equals("1")) return true;
            if (text.equalsIgnoreCase("false") || text.equals("0")) return false;
        }
        return defaultValue;
    }
}
