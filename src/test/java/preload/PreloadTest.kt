package preload

import android.os.Environment
import app.events.ErrorSink
import app.js.JsEngineImpl
import app.media.cache.DiskCacheStorage
import app.media.cache.VideoDownloadResult
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.CacheEntry
import network.DefaultNetworkController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import testing.LocalServer
import webview.presenter.BannerView
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreloadTest {
    private val context = RuntimeEnvironment.getApplication()
    private val sink = object : ErrorSink {
        override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) {}
    }

    private fun CoroutineScope.cache(journal: String = "journal") = DefaultCacheController(sink, context,
        DefaultNetworkController(context), this, DefaultThreadAssert(), DiskCacheStorage(journal))

    @Test
    fun assetCacheJournalLoadsAndAStaleStoreIsCleared(): Unit = runBlocking {
        val entry = CacheEntry("http://127.0.0.1/v.mp4").apply {
            length = 5; mediaDownloadFailures = 1; lastCacheDate = "2024"; cacheComplete = true; preloadedOffers.add("o1")
        }
        putVideoToDisk(cache(), entry.mediaAssetUrl, entry)

        val loaded = AssetCacheMapLoader(cache()).loadAssetCacheMap().getValue(entry.mediaAssetUrl)
        assertEquals(listOf(5L, 1, "2024", true, listOf("o1")),
            listOf(loaded.length, loaded.mediaDownloadFailures, loaded.lastCacheDate, loaded.cacheComplete, loaded.preloadedOffers))

        val stale = cache("empty")
        stale.diskStore.prepareFile("x")
        stale.diskStore.writeFile("x", "data".byteInputStream())
        assertTrue(AssetCacheMapLoader(stale).loadAssetCacheMap().isEmpty())
        assertEquals(0L, stale.diskStore.size())
    }

    @Test
    fun videoDownloadStartsAndItsResultUpdatesTheEntry(): Unit = LocalServer(mapOf("/v.mp4" to (200 to ByteArray(1000)))).use { server ->
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100)
        runBlocking {
            val cache = cache()
            val entry = CacheEntry(server.url("/v.mp4"))
            VideoDownloadStarter(entry, cache).startVideoDownload()
            assertTrue(entry.cacheComplete)
            assertEquals(1000L, entry.length)
            assertEquals(entry, cache.assets[entry.mediaAssetUrl])

            val failing = CacheEntry(server.url("/gone.mp4"))
            VideoDownloadStarter(failing, cache).startVideoDownload()
            assertEquals(1, failing.mediaDownloadFailures)
            assertFalse(failing.cacheComplete)
            // retried after the first two failures only
            val failure = VideoDownloadResult.VideoDownloadFailure()
            assertTrue(VideoDownloadResultHandler(failure, failing, cache).handle())
            assertFalse(VideoDownloadResultHandler(failure, failing, cache).handle())
        }
    }

    @Test
    fun removingTheLastAdDeletesTheEntryAndItsFile(): Unit = runBlocking {
        val cache = cache()
        val entry = CacheEntry("http://127.0.0.1/a.mp4").apply { preloadedOffers.addAll(listOf("o1", "o2")) }
        cache.assets[entry.mediaAssetUrl] = entry
        cache.diskStore.prepareFile(assetKeyFor(entry.mediaAssetUrl))

        AdAssetRemover(cache, "o1").removeAdFromAsset()
        assertEquals(entry, cache.getEntry("o2"))
        AdAssetRemover(cache, "o2").removeAdFromAsset()
        assertNull(cache.getEntry(entry.mediaAssetUrl))
        DiskAssetRemover(assetKeyFor(entry.mediaAssetUrl), cache).removeAssetFromDiskByAssetKey()
        assertFalse(File(cache.diskStore.directory, assetKeyFor(entry.mediaAssetUrl)).exists())
    }

    @Test
    fun stateUpdatesReachTheControllerScriptAndOnlyTheLatestHoldTimerFires() {
        val engine = JsEngineImpl(Dispatchers.Default)
        val listener = MraidPreloadController()
        runBlocking {
            cache().apply { jsEvaluator = JsEvaluatorImpl(engine) }.let { AdStateChangeUpdater(it, "2").update() }
            val view = MraidPreloadedWebView(context, "p1", 0, listener, BannerView(context), this)
            view.startHoldTimer(60_000)
            view.startHoldTimer(10)
        }
        assertEquals(listOf("HYPRRequestParameterManager.updateVastCacheState(2);"), engine.scripts)
        assertEquals(listOf("p1"), listener.timedOutPlacements)
    }
}
