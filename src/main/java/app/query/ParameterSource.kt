/*
 * Implementations may suspend while they build the JSONObject they return.
 */
package app.query

import org.json.JSONObject

/** A source of the query parameters sent with the SDK's requests. */
interface ParameterSource {
    suspend fun getParameters(): JSONObject
}
