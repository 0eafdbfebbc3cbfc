/*
 * Exercises media cache pieces against a LocalServer that serves fixed responses and counts
 * requests, so a test can tell a download from a cache read. It covers the image cache's memory
 * and disk layers and its retries, the video download's free-space and length checks with error
 * reporting, native timers driving a JS engine, and link taps through LinkTouchMethod.
 */
package app.media.cache

import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import app.events.ErrorSink
import app.js.JsEngineImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.DefaultNetworkController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import preload.DiskStoreImpl
import preload.assetKeyFor
import testing.LocalServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MediaCacheTest {
    private val context = RuntimeEnvironment.getApplication()
    private val network = DefaultNetworkController(context)
    /**
     * Image bytes served at /a.png; flag 0 is Base64.DEFAULT.
     */
    private val png = android.util.Base64.decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0)

    @Test
    fun imageCacheFetchesStoresAndRetrieves(): Unit = LocalServer(mapOf("/a.png" to (200 to png))).use { server ->
        val manager = DefaultImageCacheManager(context, network)
        runBlocking {
            // One cacheImage call fills both layers: the memory cache holds a live reference and
            // the disk file exists.
            manager.cacheImage(server.url("/a.png"))
            assertNotNull(manager.memoryCache[server.url("/a.png")]?.get())
            assertTrue(diskFileFor(manager, server.url("/a.png")).exists())

            // From disk once memory is gone, without another download
            manager.memoryCache.clear()
            // With memory cleared, retrieveBitmap reads the disk copy. The hit count stays at 1,
            // so nothing was downloaded again.
            assertTrue(retrieveBitmap(manager, server.url("/a.png")) is ParseResult.Success)
            assertEquals(1, server.hits)

            // A missing image is tried maxConcurrentDownloads times, then fails
            val missing = retrieveBitmap(manager, server.url("/none.png"))
            // The hit count rises from 1 to 4, so /none.png was requested three times before
            // failing. inProgress is empty afterwards, so the failed key is not left tracked.
            assertEquals("Failed to download and cache image", (missing as ParseResult.Failure).message)
            assertEquals(4, server.hits)
            assertTrue(manager.inProgress.isEmpty())
        }
    }

    @Test
    fun videoDownloadChecksSpaceAndLength(): Unit = LocalServer(mapOf("/v.mp4" to (200 to ByteArray(1000) { 7 }))).use { server ->
        val errors = mutableListOf<Int>()
        val sink = object : ErrorSink {
            override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) { errors.add(draraTixErrorType) }
        }
        val store = DiskStoreImpl(File(context.cacheDir, "videos"))
        val manager = VideoCacheManagerImpl(store, network, sink)
        val url = server.url("/v.mp4")
        runBlocking {
            // A block count of 100 with zero free and available blocks leaves no room. The
            // download fails without asking for asset removal and reports error type 3.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 0, 0)
            val full = downloadVideo(this, url, manager)
            assertFalse((full as VideoDownloadResult.VideoDownloadFailure).shouldRemoveAsset)
            assertEquals(listOf(3), errors)

            // With 100 available blocks the 1000-byte body fits. The result is playable, and the
            // stored file under assetKeyFor(url) is also 1000 bytes.
            ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100)
            val done = downloadVideo(this, url, manager) as VideoDownloadResult.VideoDownloadSuccess
            assertTrue(done.playable)
            assertEquals(1000L, done.length)
            assertEquals(1000L, store.fileSize(assetKeyFor(url)))

            // A path the server does not serve ends in a failure result.
            assertTrue(downloadVideo(this, server.url("/gone.mp4"), manager) is VideoDownloadResult.VideoDownloadFailure)
        }
    }

    @Test
    fun nativeTimersRunTheirCallbackUnlessStopped() {
        val engine = JsEngineImpl(Dispatchers.Default)
        runBlocking {
            // Creating the bridge registers it in the engine under "HYPRNativeTimer". Timer "a"
            // fires after 10 ms; "b" is stopped long before its 60-second delay.
            val bridge = NativeTimerBridge(engine, this)
            assertSame(bridge, engine.interfaces["HYPRNativeTimer"])
            bridge.startNativeTimer("a", 10, "fired()")
            bridge.startNativeTimer("b", 60_000, "never()")
            bridge.stopTimer("b")
        }
        // Checked after runBlocking returns, which waits for work launched in its scope. Only a's
        // callback text reached the engine.
        assertEquals(listOf("fired()"), engine.scripts)
    }

    @Test
    fun linkTapsGoToTheListener() {
        val clicked = mutableListOf<String>()
        val view = TextView(context)
        // The span covers characters 3 to 7, the word "link".
        view.text = SpannableString("go link").apply { setSpan(URLSpan("https://x.test"), 3, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        view.movementMethod = LinkTouchMethod { clicked.add(it) }
        view.layoutParams = android.view.ViewGroup.LayoutParams(500, 100)
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(500, android.view.View.MeasureSpec.EXACTLY), 100)
        view.layout(0, 0, 500, 100)
        // Offset 5 lies inside the link, one pixel below the first line's top. Padding is added
        // because layout coordinates exclude it.
        val x = view.layout.getPrimaryHorizontal(5) + view.totalPaddingLeft
        val y = view.layout.getLineTop(0) + 1f + view.totalPaddingTop
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // ACTION_DOWN on a link selects from the span start, 3; ACTION_UP then hands the span's
        // URL to the listener.
        assertEquals(3, android.text.Selection.getSelectionStart(view.text))
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        assertEquals(listOf("https://x.test"), clicked)
    }
}
