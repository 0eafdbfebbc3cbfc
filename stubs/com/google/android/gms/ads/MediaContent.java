// Stand-in for Google AdMob (play-services-ads) MediaContent (type only).
package com.google.android.gms.ads;

public interface MediaContent {
}
