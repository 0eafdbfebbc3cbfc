/*
 * Turns one EventParams into a Bundle with fixed keys. Where a parameter has two fields, the first
 * wins whenever it is set (non-null for strings, non-zero for ints); otherwise the second is used.
 * The shared fields are copied as they are.
 */
package config;

import android.os.Bundle;

/**
 * One ad event's parameters as an analytics payload. The interstitial code and the native code
 * fill the same parameters under two sets of field names; build() takes whichever is set.
 */
public class AnalyticsEvent {
    public final EventParams params;
    public final Object extra;

    public AnalyticsEvent(EventParams params, Object extra) {
        this.params = params;
        this.extra = extra;
    }

    public Bundle build() {
        EventParams p = params;
        Bundle bundle = new Bundle();
        // If both source fields are null, ad_source is stored as null.
        bundle.putString("ad_source", p.source != null ? p.source : p.mediation);
        bundle.putString("ad_format", p.adTypeName != null ? p.adTypeName : p.adFormat);
        // Example: adTypeCode 0 with adType 3 gives 3, while adTypeCode 2 with adType 3 gives 2.
        bundle.putInt("ad_type", p.adTypeCode != 0 ? p.adTypeCode : p.adType);
        bundle.putString("ad_unit_id", p.unit != null ? p.unit : p.adUnitId);
        bundle.putString("network", p.network != null ? p.network : p.networkName);
        bundle.putString("placement", p.placement);
        bundle.putInt("index", p.index != 0 ? p.index : p.attempt);
        bundle.putInt("error_code", p.errorCode);
        bundle.putString("error_message", p.errorMessage);
        // Long and double fields that were never set default to 0.
        bundle.putLong("load_time", p.loadTime);
        bundle.putLong("timestamp", p.timestamp);
        bundle.putDouble("revenue", p.revenue);
        return bundle;
    }

    public static class EventParams {
        // interstitial names
        public Object extra;
        public String unit;
        public String network;
        public int index;
        public String source;
        public String adTypeName;
        public int adTypeCode;
        // native names
        public Object extras;
        public String adUnitId;
        public String networkName;
        public int attempt;
        public String mediation;
        public String adFormat;
        public int adType;
        // common
        public String placement;
        public int errorCode;
        public String errorMessage;
        public long loadTime;
        public long timestamp;
        public double revenue;
    }
}
