/*
 * Reads ad switches from the shared custom map through AppConfig's get and toBoolean, and keeps
 * per-unit tallies under the class lock.
 */
package adsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote ad config: unit ids and per-unit switches (read from SharedCache.customMap), and the
 * show and click counts per unit.
 */
public class AdConfig {
    public static int impressionCount;
    public static int initialCount;
    public static long intervalMillis;
    public static int offset;
    public static int step;

    public static final Map<String, Integer> shows = new HashMap<>();
    public static final Map<String, Integer> clicks = new HashMap<>();

    /** A unit is on unless the config switches it off. */
    public static boolean isEnabled(String unit) {
        // A unit is off when AppConfig.enabled is false or the unit's key reads as false; missing
        // or unreadable values count as on, so "0" turns a unit off but "off" does not.
        return AppConfig.enabled && AppConfig.toBoolean(AppConfig.get(unit), true);
    }

    /** AdMob is used only when the config allows it ("admob_enable"). */
    public static boolean isAdmobEnabled() {
        return AppConfig.toBoolean(AppConfig.get("admob_enable"), false);
    }

    /** Never null: a missing key gives "". */
    public static String getString(String key) {
        Object value = AppConfig.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static synchronized void recordShow(String unit) {
        // merge starts a unit at 1 and adds 1 per call; a null unit is counted under the key
        // "null".
        shows.merge(String.valueOf(unit), 1, Integer::sum);
    }

    public static synchronized void recordClick(String unit) {
        clicks.merge(String.valueOf(unit), 1, Integer::sum);
    }
}
