package core

import app.events.DefaultEventController
import app.media.cache.UrlValidator

// Stores the endpoint when it is a valid URL, otherwise hands it to the invalid-endpoint path.
internal suspend fun onCompletionEndpointReceived(controller: DraraTixController, endpoint: String) {
    // The cast throws ClassCastException if an eventController other than DefaultEventController
    // was injected.
    val eventController = controller.applicationModule.eventController as DefaultEventController
    if (UrlValidator.isValidUrl(endpoint)) {
        eventController.completionEndpoint = endpoint
    } else {
        eventController.onInvalidEndpoint(endpoint)
    }
}
