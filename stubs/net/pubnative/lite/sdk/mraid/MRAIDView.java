/*
 * Stand-in for PubNative HyBid's MRAID view (an ad SDK that is not served here): only the static click hook that
 * a never-taken branch of app.ui.listeners.WebOrMraidClickListener names; it records the click.
 */
package net.pubnative.lite.sdk.mraid;

import android.view.View;

public class MRAIDView {
    public int clicks;

    public static void b(MRAIDView mraidView, View view) {
        mraidView.clicks++;
    }
}
