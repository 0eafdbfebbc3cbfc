/*
 * Checks that LifecycleEventAdapter and DefaultUrlFilter turn their calls into named events on an
 * AdViewModel. The fake model logs each event name with its payload map and always answers
 * "navigate". The expected strings pin down the payload keys each adapter sends.
 */
package lifecycle

import app.media.cache.DefaultUrlFilter
import app.presentation.AdViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewModelAdaptersTest {
    private val events = mutableListOf<String>()
    /**
     * publishEventForResult goes through publishEvent, so both publishing paths land in events and
     * return "navigate".
     */
    private val model = object : AdViewModel {
        override suspend fun destroy() { events.add("destroy") }
        override fun publishEvent(eventName: String, payload: Map<String, Any?>?): Any? {
            events.add("$eventName $payload")
            return "navigate"
        }
        override suspend fun publishEventForResult(eventName: String, payload: Map<String, Any?>?): Any? = publishEvent(eventName, payload)
        override fun getBindScript() = "bind"
    }

    @Test
    fun lifecycleEventsAndCallsReachThePublisher() {
        runBlocking {
            val adapter = LifecycleEventAdapter(model, this)
            adapter.onLifecycleEvent("onPause")
            adapter.destroy()
            assertEquals("bind", adapter.getBindScript())
        }
        // The events are checked after runBlocking returns, which waits for coroutines launched in
        // its scope. The pause event is logged after destroy, so it reaches the model only when
        // those coroutines run.
        assertEquals(listOf("destroy", "onLifecycleEvent {event=onPause}"), events)
    }

    @Test
    fun urlFilterAsksTheControllerScript() {
        runBlocking {
            val filter = DefaultUrlFilter(model, this)
            // Each answer wraps the model's return value, here "navigate"; windowOpenAttempt
            // returns nothing to check.
            assertEquals("navigate", filter.shouldRedirectUrl("https://a.test", null).value)
            assertEquals("navigate", filter.urlNavigationAttempt("https://b.test", true).value)
            filter.windowOpenAttempt("https://c.test")
        }
        assertEquals(listOf("shouldRedirectURL {url=https://a.test, mimeType=null}",
            "urlNavigationAttempt {url=https://b.test, isMainFrame=true}", "windowOpenAttempt {url=https://c.test}"), events)
    }
}
