/*
 * Suspend action that posts one error report, built from the reporter's query parameters, to the
 * reporter's error endpoint.
 */
package app.events

import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import kotlin.coroutines.Continuation

/**
 * Posts one error capture to the reporter's endpoint: the query parameters plus the error's
 * type, message and severity.
 */
internal class ReportErrorAction(
    private val errorType: String,
    private val errorMessage: String,
    private val severity: Int,
    private val reporter: ErrorReporter,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // JSONObject.put returns the same object, so the chain adds error_type, error_description
        // and error_severity onto the parameters, replacing any keys of those names.
        val body: JSONObject = reporter.queryParams.getParameters()
            .put("error_type", errorType)
            .put("error_description", errorMessage)
            .put("error_severity", severity)
        reporter.networkController.postRequest(reporter.errorEndpoint, body.toString())
    }
}
