/*
 * Freezes a builder's five keys and debug flag into final fields; the builder's public fields can
 * be set in any order, and keys never set stay null.
 */
package adsdk;

/**
 * The ad SDK's keys (key1 is the AppLovin SDK key) and debug switch.
 */
public class AdSdkConfig {
    public final String key1, key2, key3, key4, key5;
    public final boolean debug;

    public AdSdkConfig(Builder builder) {
        key1 = builder.key1;
        key2 = builder.key2;
        key3 = builder.key3;
        key4 = builder.key4;
        key5 = builder.key5;
        debug = builder.debug;
    }

    public static class Builder {
        public String key1, key2, key3, key4, key5;
        public boolean debug;
    }
}
