/*
 * Fetches each source's parameters in order and merges them into one JSONObject through
 * JsonUtils.merge; with no sources, the result is an empty object.
 */
package app.query

import json.JsonUtils
import org.json.JSONObject

/** [ParameterSource] that aggregates values from other parameter sources. */
public class ParameterCollector(
    private vararg val parameterSources: ParameterSource
) : ParameterSource {

    override suspend fun getParameters(): JSONObject =
        parameterSources.fold(JSONObject()) { json, source ->
            json.apply { JsonUtils.merge(this, source.getParameters()) }
        }
}
