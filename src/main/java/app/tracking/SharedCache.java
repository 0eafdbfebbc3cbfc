/*
 * volatile makes each newly assigned map visible to all threads; the field is null until it is
 * assigned.
 */
package app.tracking;

import java.util.Map;

/**
 * The ad SDK's custom map: the remote config (unit ids and switches) as stored in the
 * "ad_sdk_custom_map_json" preference. AdConfig and AppConfig read their keys from it.
 */
public class SharedCache {
    public static volatile Map<?, ?> customMap;
}
