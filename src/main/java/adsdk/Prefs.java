/*
 * Static holders the app fills at start; getPreferences throws a NullPointerException if called
 * before application is set.
 */
package adsdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import callback.AdCallback;

/**
 * The ad SDK's shared state, set once by the app at start.
 */
public class Prefs {
    public static Application application;
    public static AdSdkConfig config;
    public static AdsManager adsManager;
    public static AdCallback callback;
    public static Counter counter = new Counter();

    public static SharedPreferences getPreferences() {
        return application.getSharedPreferences("ad_sdk", Context.MODE_PRIVATE);
    }

    /** Interstitial shows still allowed; a show is skipped when none are left. */
    public static class Counter {
        /**
         * Starts at Integer.MAX_VALUE, so shows are not limited until something lowers it.
         */
        public int remaining = Integer.MAX_VALUE;
    }
}
