/*
 * One static test over android.os.Build fields; a match to any single emulator pattern makes it
 * return false.
 */
package app.tracking;

import android.app.Activity;
import android.os.Build;

/**
 * AdMob is requested only on a real device, not on an emulator.
 */
public class DeviceCheck {
    public static boolean isRealDevice(Activity activity) {
        // && binds tighter than ||, so brand and device must both start with "generic" for that
        // pair to match. For example, the model "Android SDK built for x86" returns false.
        return !(Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.FINGERPRINT.equals("robolectric")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk".equals(Build.PRODUCT)
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu"));
    }
}
