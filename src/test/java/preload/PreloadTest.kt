/*
 * Exercises the video preload cache under Robolectric. It covers loading the asset journal,
 * running the download queue against a LocalServer, removing ad and disk assets, and sending cache
 * state and hold timeouts onward. DefaultCacheController is built either directly in a coroutine
 * scope or through a new AppModule. A second AppModule is how the first test has one controller
 * read what an earlier one stored. Work is spread across the main looper and coroutines, so
 * idleUntil pumps the looper until a condition holds.
 */
package preload

import android.os.Environment
import android.os.Looper
import core.AppModule
import app.events.ErrorSink
import app.js.JsEngineImpl
import app.media.cache.DiskCacheStorage
import app.media.cache.VideoDownloadResult
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import model.CacheEntry
import network.DefaultNetworkController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowStatFs
import testing.LocalServer
import webview.presenter.BannerView
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreloadTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Errors are discarded, and the tests judge the cache by its state alone.
     */
    private val sink = object : ErrorSink {
        override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) {}
    }

    /**
     * Builds a controller in the caller's coroutine scope, with a DiskCacheStorage that uses the
     * given journal name.
     */
    private fun CoroutineScope.cache(journal: String = "journal") = DefaultCacheController(sink, context,
        DefaultNetworkController(context), this, DefaultThreadAssert(), DiskCacheStorage(journal))

    private fun moduleCache() = AppModule(context, "d", "u").cacheController as DefaultCacheController

    /** Runs the main looper until [done] holds (or 10 s pass). */
    private fun idleUntil(done: () -> Boolean) {
        // Idles the looper at least once and sleeps 10 ms between checks. Unlike
        // LoopbackEngine.await it returns quietly on timeout, so callers assert afterwards.
        val end = System.currentTimeMillis() + 10_000
        do { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } while (!done() && System.currentTimeMillis() < end)
    }

    @Test
    fun aNewControllerLoadsTheAssetJournalOrClearsAStoreItDoesNotDescribe() {
        // A stray file in the asset directory, with no journal describing it.
        File(context.cacheDir, "draratix_assets").apply { mkdirs() }.resolve("x").writeText("data")
        val stale = moduleCache()
        // Because no journal describes the store, the new controller empties it.
        idleUntil { stale.diskStore.size() == 0L }
        assertEquals(0L, stale.diskStore.size())

        val entry = CacheEntry("http://127.0.0.1/v.mp4").apply {
            length = 5; mediaDownloadFailures = 1; lastCacheDate = "2024"; cacheComplete = true; preloadedOffers.add("o1")
        }
        // The entry is stored through the first controller, so the next controller has to read it
        // back from the journal.
        putVideoToDisk(stale, entry.mediaAssetUrl, entry)
        val cache = moduleCache()
        idleUntil { cache.getEntry("o1") != null }
        val loaded = cache.getEntry("o1")!!
        // Every stored field round-trips: URL, length, failure count, cache date, completion flag
        // and offers.
        assertEquals(listOf(entry.mediaAssetUrl, 5L, 1, "2024", true, listOf("o1")), listOf(loaded.mediaAssetUrl,
            loaded.length, loaded.mediaDownloadFailures, loaded.lastCacheDate, loaded.cacheComplete, loaded.preloadedOffers))
    }

    @Test
    fun queuedVideoDownloadsRunOneAfterAnother(): Unit = LocalServer(mapOf("/v.mp4" to (200 to ByteArray(1000)),
        "/w.mp4" to (200 to ByteArray(10)))).use { server ->
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 100, 100)
        val first = CacheEntry(server.url("/v.mp4"))
        val second = CacheEntry(server.url("/w.mp4"))
        val failing = CacheEntry(server.url("/gone.mp4"))
        val cache = moduleCache()
        cache.downloadQueue.addAll(listOf(first, second, failing))
        // One start drains the whole queue in order, each download starting the next one. The
        // failing entry is last, so its failure count marks the end of the run.
        cache.startNextVideoDownload()
        idleUntil { failing.mediaDownloadFailures > 0 }
        assertEquals(listOf(true, 1000L, true, 10L), listOf(first.cacheComplete, first.length, second.cacheComplete, second.length))
        // parse throws if the stored date is not ISO-8601.
        java.time.Instant.parse(first.lastCacheDate) // the cache date is stored as ISO-8601
        // Only completed downloads appear in assets, so the failing URL is not among them.
        assertEquals(setOf(first.mediaAssetUrl, second.mediaAssetUrl), cache.assets.keys)
        assertEquals(1, failing.mediaDownloadFailures)
        assertFalse(failing.cacheComplete)
        // retried after the first two failures only
        val failure = VideoDownloadResult.VideoDownloadFailure()
        runBlocking {
            // failing already has one failure, so the first handle still asks for a retry and the
            // second does not.
            assertTrue(VideoDownloadResultHandler(failure, failing, cache).handle())
            assertFalse(VideoDownloadResultHandler(failure, failing, cache).handle())
        }
    }

    @Test
    fun removingTheLastAdDeletesTheEntryAndItsFile(): Unit = runBlocking {
        val cache = cache()
        // Two offers share one asset. Removing o1 keeps the entry reachable under o2, and removing
        // o2, the last one, drops the entry.
        val entry = CacheEntry("http://127.0.0.1/a.mp4").apply { preloadedOffers.addAll(listOf("o1", "o2")) }
        cache.assets[entry.mediaAssetUrl] = entry
        // Creates the asset file so that DiskAssetRemover has something to delete.
        cache.diskStore.prepareFile(assetKeyFor(entry.mediaAssetUrl))

        AdAssetRemover(cache, "o1").removeAdFromAsset()
        assertEquals(entry, cache.getEntry("o2"))
        AdAssetRemover(cache, "o2").removeAdFromAsset()
        assertNull(cache.getEntry(entry.mediaAssetUrl))
        // Removing the ads leaves the file in place; only DiskAssetRemover deletes it, by the key
        // assetKeyFor derives from the URL.
        DiskAssetRemover(assetKeyFor(entry.mediaAssetUrl), cache).removeAssetFromDiskByAssetKey()
        assertFalse(File(cache.diskStore.directory, assetKeyFor(entry.mediaAssetUrl)).exists())
    }

    @Test
    fun stateUpdatesReachTheControllerScriptAndOnlyTheLatestHoldTimerFires() {
        val module = AppModule(context, "d", "u")
        val listener = MraidPreloadController()
        runBlocking {
            // Sends cache state 2 to the script engine, where it shows up as the
            // updateVastCacheState call checked below.
            AdStateChangeUpdater(module.cacheController, "2").update()
            val view = MraidPreloadedWebView(context, "p1", 0, listener, BannerView(context), this)
            // Restarting the hold timer replaces the 60-second one, so only the 10 ms timer fires
            // and p1 times out exactly once.
            view.startHoldTimer(60_000)
            view.startHoldTimer(10)
        }
        // Checked after runBlocking, which waits for the coroutines started in its scope, so the
        // update and the timeout have both happened.
        assertEquals("HYPRRequestParameterManager.updateVastCacheState(2);", (module.jsEngine as JsEngineImpl).scripts.last())
        assertEquals(listOf("p1"), listener.timedOutPlacements)
    }
}
