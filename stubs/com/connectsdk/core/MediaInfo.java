// Stands in for ConnectSDK's com.connectsdk.core.MediaInfo (not served here): the address and mime type of media sent to a TV.
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;

    private MediaInfo(Builder builder) {
        url = builder.url;
        mimeType = builder.mimeType;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    /**
     * Unlike ConnectSDK's, this builder takes no title, description or icon.
     */
    public static class Builder {
        private final String url;
        private final String mimeType;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
