/*
 * Thin wrappers over android.util.Log: error writes at error level and debug at debug level, each
 * passing the throwable along.
 */
package diagnostics;

import android.util.Log;

public final class DebugLog {
    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }
}
