/*
 * Merges JSON objects in place. The target itself is changed and then returned, so callers can
 * chain on it or ignore the result.
 */
package json

import org.json.JSONObject

object JsonUtils {
    /** Copies every key of [source] into [target], replacing values already there. */
    @JvmStatic
    fun merge(target: JSONObject, source: JSONObject): JSONObject {
        for (key in source.keys()) {
            target.put(key, source.get(key))
        }
        return target
    }
}
