/*
 * Checks the object graph AppModule builds from a context and two id strings, then the endpoint
 * helper functions run against a controller built on that module. The first test reads the wiring
 * back out of the module. It covers the coroutine scope's name, the error controller registered in
 * the JS engine, the placement parameters, and the scope the module hands to the loaders and
 * presenters it creates. The second test points the static base URL at a LocalServer and sends two
 * valid endpoint URLs and one invalid string. It then clears the cache and reads the error report
 * posted to the server.
 */
package core

import ad.Ad
import app.events.DefaultEventController
import app.js.JsEngineImpl
import app.media.cache.DefaultImageCacheManager
import com.draratix.android.sdk.utility.DraraTixProperties
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.runBlocking
import network.DefaultNetworkConnectionMonitor
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import placement.DefaultPlacementController
import preload.DefaultCacheController
import testing.LocalServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppModuleTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun appModuleBuildsItsObjectGraph(): Unit = runBlocking {
        // "dist" must come back as distributor_id in the placement parameters below.
        val module = AppModule(context, "dist", "user")
        assertEquals("DraraTixController", module.scope.coroutineContext[CoroutineName]?.name)
        // The JS engine must hold the very same error controller object under that interface name,
        // so both sides report through one instance.
        assertSame(module.errorCaptureController, (module.jsEngine as JsEngineImpl).interfaces["HYPRErrorController"])
        assertEquals("${DraraTixProperties.baseUrl}/client_error_captures", module.errorCaptureController.errorEndpoint)
        assertTrue(module.imageCacheManager is DefaultImageCacheManager)

        val parameters = (module.placementController as DefaultPlacementController).parameterSource.getParameters()
        assertEquals("dist", parameters.getString("distributor_id"))
        // A fresh module has an empty preloaded MRAID array.
        assertEquals(0, parameters.getJSONArray("preloaded_mraid").length())

        val loader = module.createAdLoader(null, module.imageCacheManager, module.platformData, module.preloadedVastData, null, emptyList())
        // Loaders built by the module share its scope, so cancelling the module scope also cancels
        // their work.
        assertSame(module.scope, loader.scope)
        assertSame(module.scope, module.createMraidLoader(null, null).scope)
        val presenter = module.createPresenter(module, Ad("video"), null, "v1", "p", "{}", null, null, null)
        assertEquals("video", presenter.args.stateMachine.adType)
        assertTrue(presenter.args.connectionMonitor is DefaultNetworkConnectionMonitor)
    }

    @Test
    fun endpointHelpersStoreValidUrlsReportOthersAndClearTheCache(): Unit = LocalServer(mapOf("/client_error_captures" to (200 to ByteArray(0)))).use { server ->
        DraraTixProperties.baseUrl = server.url("")
        val controller = DraraTixController(AppModule(context, "dist", "user"))
        val events = controller.applicationModule.eventController as DefaultEventController
        val cache = controller.applicationModule.cacheController as DefaultCacheController
        // A file is placed in the disk store first, so the size check after clearCache shows that
        // something was removed.
        cache.diskStore.prepareFile("asset")
        runBlocking {
            onCompletionEndpointReceived(controller, "https://a.test/complete")
            onSharingEndpointReceived(controller, "https://a.test/share")
            onDurationUpdateEndpointReceived(controller, "no url")
            clearCache(controller)
        }
        // Both URLs are stored, while the string that isn't a URL leaves the duration endpoint
        // null and is reported instead.
        assertEquals(listOf("https://a.test/complete", "https://a.test/share", null),
            listOf(events.completionEndpoint, events.sharingEndpoint, events.durationUpdateEndpoint))
        assertEquals(0L, cache.diskStore.size())
        // Idles the main looper, then waits up to five seconds for the report; poll returns null
        // on timeout and the !! turns that into a failure.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Invalid Endpoint: no url",
            JSONObject(server.posted.poll(5, TimeUnit.SECONDS)!!).getString("error_description"))
        DraraTixProperties.baseUrl = "http://127.0.0.1"
    }
}
