/*
 * Writes debug logs under the AdSdk tag only when a flag, checked on each call, is set. A null
 * message logs as null.
 */
package log;

import android.util.Log;

import adsdk.AppConfig;

/**
 * The ad SDK's debug log, written only while AppConfig.logEnabled is on.
 */
public class Logger2 {
    public static void log(String message) {
        if (AppConfig.logEnabled) {
            Log.d("AdSdk", String.valueOf(message));
        }
    }
}
