/*
 * Runs the analytics pipeline end to end under Robolectric: activity lifecycle callbacks and
 * logger calls feed SessionManager and EventCollector, and the tests wait on their executors
 * before reading the uploaded batches from n_2.c.batches. Each test starts from nulled singletons,
 * no saved session and an empty batch list. tearDown stops both executors and removes any upload
 * hook, so no state carries into the next test.
 */
package analytics.session

import android.app.Activity
import android.app.Application
import app.extractor.AnalyticsLogger
import com.applovin.exoplayer2.i.n_2
import com.event.sdk.model.SessionInfo
import com.event.sdk.utils.EventHelper
import lifecycle.ActivityTracker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import util.ActivityLifecycleTracker

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTrackingTest {

    @Before
    fun setUp() {
        // Nulling the instances makes the next getInstance build fresh ones, so sessions and
        // queued events from an earlier test are not reused.
        SessionManager.instance = null
        EventCollector.instance = null
        SessionInfo.clearSavedSessionFromDisk()
        EventStore.getInstance().loadEvents()
        synchronized(n_2.c.batches) { n_2.c.batches.clear() }
    }

    @After
    fun tearDown() {
        // shutdownNow keeps tasks of this test's executors from running on into the next test,
        // which gets new instances from setUp.
        SessionManager.getInstance().executor.shutdownNow()
        EventCollector.getInstance().executor.shutdownNow()
        EventHelper.action = null
    }

    private fun drain() {
        // Blocking on an empty task's Future returns only once the tasks submitted before it have
        // been taken up, given an executor that runs tasks in order.
        SessionManager.getInstance().executor.submit {}.get()
        EventCollector.getInstance().executor.submit {}.get()
    }

    /** The 15 s flush timer fires now. */
    private fun fireFlushTimer() {
        drain()
        val collector = EventCollector.getInstance()
        // Cancelling with false leaves a running flush uninterrupted but stops the scheduled one
        // from firing later and uploading a second time.
        collector.flushTask?.cancel(false)
        collector.executor.submit(DelayedTask(collector, 0)).get()
    }

    @Test
    fun twoActivitiesGiveOneSessionWithTwoScreenViewsUploadedOnce() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
        val first = Robolectric.buildActivity(Activity::class.java).setup()
        first.pause()
        val second = Robolectric.buildActivity(Activity::class.java).setup()
        // The first activity stops only after the second has started, the usual Android order; the
        // assert shows this late stop does not clear the current-activity reference.
        first.stop()
        assertSame(second.get(), ActivityTracker.currentActivityRef?.get())
        second.pause().stop()
        drain()
        assertEquals(0, n_2.c.batches.size)

        fireFlushTimer()
        assertEquals(1, n_2.c.batches.size)
        val batch = n_2.c.batches[0]
        assertEquals(listOf("ScreenView", "ScreenView", "SessionStart"), batch.map { it.event }.sorted())
        assertEquals(1, batch.map { it.data.getString("session_id") }.toSet().size)
        // Sorting on whether prev_screen_id is set puts false first, so views[0] is the first
        // screen and views[1] must point back to it.
        val views = batch.filter { it.event == "ScreenView" }.sortedBy { it.data.getString("prev_screen_id") != null }
        assertEquals(views[0].data.getString("screen_id"), views[1].data.getString("prev_screen_id"))
    }

    @Test
    fun failedUploadIsRetriedWithTheNextFlush() {
        var attempts = 0
        EventHelper.action = Uploader { _, listener -> attempts++; listener.onFailure() }
        AnalyticsLogger.logEvent("CastClick")
        fireFlushTimer()
        assertEquals(1, attempts)
        // The failed upload leaves no batch recorded.
        assertEquals(0, n_2.c.batches.size)

        EventHelper.action = null
        AnalyticsLogger.logScreen("MainPageView")
        fireFlushTimer()
        // The retried CastClick follows the new MainPageView in one single batch, and the store is
        // empty once that upload succeeds.
        assertEquals(listOf(listOf("MainPageView", "CastClick")), n_2.c.batches.map { b -> b.map { it.event } })
        assertEquals(0, EventStore.getInstance().stored.size)
    }
}
