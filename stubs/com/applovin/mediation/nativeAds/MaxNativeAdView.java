// Stand-in for AppLovin MAX's MaxNativeAdView: a FrameLayout holding the binder's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        // Unlike the SDK view, it looks up none of the binder's child views.
        LayoutInflater.from(context).inflate(binder.layoutId, this, true);
    }

    public MaxNativeAdViewBinder getBinder() {
        return binder;
    }
}
