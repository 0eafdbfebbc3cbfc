package app.draratix.coroutines

import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import org.json.JSONObject

/**
 * Sends the impression URL to the page's event controller through the event bridge.
 */
suspend fun DraraTixWebTrafficViewController.impressionTrackingRequest(impressionTrackingUrl: String) {
    // The value is quoted as a JS string literal so it cannot break out of the call
    services.eventBridge.evaluateJavascript("HYPREventController.sendPixelTrackingEvents(${JSONObject.quote(impressionTrackingUrl)})")
}
