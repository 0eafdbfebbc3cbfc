// Stand-in for the PubNative HyBid SDK's VastRewardedActivity (not served here); only the static hook
// that analytics.session.DelayedTask names in its never-built branch.
package net.pubnative.lite.sdk.rewarded.activity;

import android.app.Activity;

public class VastRewardedActivity extends Activity {
    public static void a(VastRewardedActivity activity) {
    }
}
