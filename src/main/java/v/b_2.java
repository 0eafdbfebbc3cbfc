package v;

import org.json.JSONObject;

/**
 * R8's nullable optString: the string under the key, or null when the key is missing or null.
 */
public final class b_2 {
    private b_2() {
    }

    public static String a(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key);
    }
}
