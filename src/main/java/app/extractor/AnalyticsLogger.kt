/*
 * Event logging helpers that all end in logEvent(name, params), which writes a debug line and adds
 * an AppEvent of category 0 to the EventCollector instance.
 */
package app.extractor

import analytics.session.EventCollector
import android.os.Bundle
import com.event.sdk.model.AppEvent
import log.Logger2

/** The app's event logger: each event goes to the event SDK's collector and to the ad SDK's debug log. */
object AnalyticsLogger {

    @JvmStatic
    fun logEvent(name: String) {
        logEvent(name, Bundle())
    }

    @JvmStatic
    fun logEvent(name: String, params: Bundle?) {
        Logger2.log("logEvent: $name $params")
        val event = AppEvent()
        event.setEvent(name)
        event.setCat(0)
        // A null bundle becomes an empty one, so the event always carries a Bundle.
        event.setData(params ?: Bundle())
        EventCollector.getInstance().addEvent(event)
    }

    @JvmStatic
    fun logEventWithParams(name: String, params: Bundle) {
        logEvent(name, params)
    }

    @JvmStatic
    fun logScreen(name: String) {
        // Screens go out as plain events named after the screen.
        logEvent(name)
    }
}

fun logEvent(name: String, params: Bundle) {
    AnalyticsLogger.logEvent(name, params)
}
