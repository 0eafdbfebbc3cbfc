package util

import org.json.JSONObject

/** The date string stored under [key], or null when it is absent or empty. */
fun getDate(json: JSONObject, key: String): String? = json.optString(key).takeIf { it.isNotEmpty() }
