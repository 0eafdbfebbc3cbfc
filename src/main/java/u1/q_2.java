/*
 * Holds one shared instance, h, with a list of activities and a flag; c() reaches
 * ActivityThread.currentActivityThread by reflection and returns null instead of throwing when
 * that fails.
 */
package u1;

import android.app.Activity;

import java.util.LinkedList;

/**
 * AndroidUtilCode's activity lifecycle record under the renamed name the share branch reads: b
 * caches the live activities, newest first; g is set once the app has no activity to start from;
 * c() is the ActivityThread.
 */
public final class q_2 {
    public static final q_2 h = new q_2();

    public final LinkedList<Activity> b = new LinkedList<>();
    public boolean g;

    public Object c() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentActivityThread").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
