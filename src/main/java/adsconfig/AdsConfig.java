/*
 * The constructor copies the builder's utils reference into a final field, so reassigning
 * builder.utils later leaves the config unchanged.
 */
package adsconfig;

/**
 * Settings of one ad provider: its helper utilities.
 */
public class AdsConfig {
    public final Object utils;

    public AdsConfig(AdProviderConfigBuilder builder) {
        this.utils = builder.utils;
    }

    public static class AdProviderConfigBuilder {
        public Object utils;

        public AdProviderConfigBuilder(Object utils) {
            this.utils = utils;
        }
    }
}
