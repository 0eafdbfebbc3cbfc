/*
 * Each call builds a new JSONObject. ParamsMapQuery copies its map's pairs, so an empty map gives
 * {}; NamedQueryParams puts only the "name" key.
 */
package app.query

import org.json.JSONObject

/** [ParameterSource] of the given names and values. */
class ParamsMapQuery(private val params: Map<String, String>) : ParameterSource {
    override suspend fun getParameters(): JSONObject = JSONObject(params)
}

/** [ParameterSource] that names the query the parameters are sent with. */
class NamedQueryParams(private val name: String) : ParameterSource {
    override suspend fun getParameters(): JSONObject = JSONObject().put("name", name)
}
