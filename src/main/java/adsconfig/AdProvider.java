/*
 * Pairs a registered provider with a final reference to its settings.
 */
package adsconfig;

/**
 * An ad provider registered at start, with its settings.
 */
public class AdProvider {
    public final AdsConfig config;

    public AdProvider(AdsConfig config) {
        this.config = config;
    }
}
