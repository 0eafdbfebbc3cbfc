/*
 * Implements Provider with a constructor that keeps neither argument; the nested config's utils
 * reference starts null.
 */
package app.util;

import androidx.annotation.Nullable;

public class ProviderImpl implements Provider {

    public ProviderImpl(ProviderConfig config, Options options) {
    }

    public static class ProviderConfig {
        @Nullable
        public CryptoUtils utils;

        public ProviderConfig(Options options) {
        }
    }
}
