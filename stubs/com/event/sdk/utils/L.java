// Stand-in for the com.event.sdk analytics SDK's log helper: Log.d when the SDK was told to log.
package com.event.sdk.utils;

import android.util.Log;

public class L {
    public static volatile boolean showLog;

    public static void d(String message) {
        if (showLog) Log.d("EventSdk", message);
    }
}
