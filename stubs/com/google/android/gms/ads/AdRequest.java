// Stand-in for Google AdMob (play-services-ads) AdRequest, which is not served here: an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
