/*
 * Stand-in for PubNative HyBid's native ad (an ad SDK that is not served here): only the click hook that a
 * never-taken branch of app.ui.listeners.AudioOrNativeAdClickListener names; it records the click.
 */
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public int clicks;

    public void onNativeClick(View view) {
        clicks++;
    }
}
