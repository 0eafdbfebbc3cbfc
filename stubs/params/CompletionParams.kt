// Stands in for the offer SDK's completion parameters (params.CompletionParams), read from the
// JSON the ad page sends with setTrampoline.
package params

import org.json.JSONObject

class CompletionParams(val trampoline: String, val token: String, val requestId: String, val completionId: String) {
    companion object {
        fun parse(json: String): CompletionParams = JSONObject(json).run {
            CompletionParams(optString("trampoline"), optString("token"), optString("requestId"), optString("completionId"))
        }
    }
}
