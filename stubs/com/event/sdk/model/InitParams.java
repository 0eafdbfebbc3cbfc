// Stand-in for the com.event.sdk analytics SDK (a private SDK that can't be had): its init parameters.
package com.event.sdk.model;

public class InitParams {
    public final String baseUrl;
    public final String secretKey;
    public final boolean showLog;

    InitParams(Builder builder) {
        baseUrl = builder.baseUrl;
        secretKey = builder.secretKey;
        showLog = builder.showLog;
    }

    public static class Builder {
        String baseUrl;
        String secretKey;
        boolean showLog;

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setSecretKey(String secretKey) {
            this.secretKey = secretKey;
            return this;
        }

        public Builder setIsShowLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public InitParams build() {
            return new InitParams(this);
        }
    }
}
