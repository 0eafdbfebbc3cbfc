/*
 * Finds the process's Application by calling ActivityThread.currentApplication through reflection;
 * the class cannot be instantiated, and any reflective failure becomes IllegalStateException with
 * the original as cause.
 */
package u1;

import android.app.Application;

/**
 * AndroidUtilCode's Utils.getApp under the renamed name the share branch calls: the application of
 * this process.
 */
public final class p_2 {
    private p_2() {
    }

    public static Application a() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application", e);
        }
    }
}
