/*
 * Declares three nullable event endpoints, with a default implementation that starts them all at
 * null and sends endpoint problems to its error reporter.
 */
package app.events

import app.query.PlatformData
import com.draratix.android.sdk.assert_.ThreadAssert
import js.JsEngine
import network.NetworkController

/** Where the SDK's completion, sharing and duration-update events are sent. */
interface EventController {
    var completionEndpoint: String?
    var sharingEndpoint: String?
    var durationUpdateEndpoint: String?
}

class DefaultEventController(
    val jsEngine: JsEngine,
    val distributorId: String,
    val userId: String,
    val platformData: PlatformData,
    val errorReporter: ErrorReporter,
    val networkController: NetworkController,
    val threadAssert: ThreadAssert
) : EventController {
    /**
     * Endpoints stay null until a caller assigns them.
     */
    override var completionEndpoint: String? = null
    override var sharingEndpoint: String? = null
    override var durationUpdateEndpoint: String? = null

    /** An endpoint that is not a valid URL is kept out and reported, as the error reporter does. */
    fun onInvalidEndpoint(endpoint: String) {
        // Reports type 16 at severity 4; an endpoint of "abc" is sent as "Invalid Endpoint: abc".
        errorReporter.reportError(16, "Invalid Endpoint: $endpoint", 4)
    }
}
