// Stand-in for AppLovin MAX's MaxAd (the stand-in loaders never deliver one).
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();

    String getPlacement();

    double getRevenue();
}
