/*
 * Stores the application context rather than the one passed in, so an Activity given here is not
 * retained.
 */
package adsdk;

import android.content.Context;

/**
 * The ad SDK's manager handle; it keeps the application context.
 */
public class AdsManager {
    public final Context context;

    public AdsManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
