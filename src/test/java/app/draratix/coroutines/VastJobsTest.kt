/*
 * Checks the VAST view controller's countdown, skip control, completion handling, thank-you page
 * timeout and measurement obstructions on the Robolectric main looper. The player is a VideoView
 * with a fixed duration of 30000 ms whose current position reads the test's position field. Each
 * test simulates playback by assigning position and then idling the looper, and idleFor advances
 * the clock so that delayed and repeating updates run.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.draratix.coroutines

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.VideoView
import app.presentation.RecordingJsEngine
import app.presentation.ViewModelBridge
import app.video.controls.SkipController
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity
import com.draratix.android.sdk.activity.DraraTixVastViewController
import com.draratix.android.sdk.activity.VastSkipListener
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import measurement.FriendlyObstructionManager
import network.DefaultNetworkController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastJobsTest {
    private val activity = Robolectric.buildActivity(DraraTixOfferViewerActivity::class.java).setup().get()
    /**
     * Read by the player's getCurrentPosition; changing it between idles simulates playback moving
     * forward.
     */
    private var position = 0
    private val ctl = DraraTixVastViewController(activity, RecordingOfferLoader(), ViewModelBridge(RecordingJsEngine(), 3, "bind", "destroy"),
        CoroutineScope(Dispatchers.Main), DefaultThreadAssert()).apply {
        player = object : VideoView(activity) {
            override fun getDuration() = 30000
            override fun getCurrentPosition() = position
        }
    }
    private val looper = shadowOf(Looper.getMainLooper())

    @Test
    fun countdownAndSkipControlFollowThePlayer() {
        // The skip offset is 5000 ms; the skip listener is built around this same controller.
        val skip = SkipController(activity, 5000, DefaultThreadAssert()).apply { skipListener = VastSkipListener(ctl) }
        ctl.skipController = skip
        ctl.Q().addView(skip)
        position = 3800
        val job = CoroutineScope(Dispatchers.Main).launch { ctl.vastDurationUpdateJob() }
        looper.idle()
        // At 3800 of 30000 ms the remaining 26200 ms shows as 00:26, while 5000 - 3800 = 1200 ms
        // to the skip offset shows rounded up as 02.
        assertEquals("00:26", ctl.controllerView().countdownView.text.toString())
        assertEquals("Skip in 02", skip.skipLabel.text.toString())
        position = 5000
        // Moving the clock 200 ms lets the repeating update run again with the new position.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals("Skip Ad", skip.skipLabel.text.toString())
        assertTrue(skip.isClickable && skip.skipOffsetReached)
        assertFalse(ctl.controllerView().isEnabled)
        assertEquals(View.VISIBLE, skip.visibility)
        // At 8100 ms playback is 3100 ms past the 5000 offset, more than three seconds, so the
        // skip control hides itself and records that it did.
        position = 8100
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(View.GONE, skip.visibility)
        assertTrue(skip.alreadyHiddenAfterThreeSeconds)
        // The update job keeps repeating, so it has to be cancelled to end the test.
        job.cancel()
    }

    @Test
    fun videoEndReportsAndClosesWithoutACatalogPage() {
        position = 30000
        // onCompletion is called twice, yet the expected list holds only one completion sequence,
        // so the second call adds nothing.
        CompletionListener(ctl).run { onCompletion(null); onCompletion(null) }
        looper.idle()
        // With no catalog URL set, the sequence ends in the thank-you step and a close with reason
        // UNKNOWN.
        assertEquals(listOf("progress:false", "stopVideoUpdates", "completion:30000/30000", "thankYou", "close:UNKNOWN"), ctl.calls)
        assertTrue(ctl.J)
        assertEquals(View.GONE, ctl.V().visibility)
    }

    @Test
    fun thankYouPageThatDoesNotLoadIsReported() {
        ctl.C = "http://127.0.0.1/catalog"
        onMain { vastCompleteCoroutine(ctl, false) }
        // With a catalog URL the thank-you page starts loading; after 8 s of clock with progress
        // never reaching 100, the controller reports an error and closes the view.
        looper.idleFor(Duration.ofSeconds(8))
        assertEquals(View.VISIBLE, ctl.i.visibility)
        assertEquals(listOf("error:14:Error loading the thank you page for vast.:2", "closeView"), ctl.calls.takeLast(2))
    }

    @Test
    fun thankYouPageThatLoadsIsKept() {
        ctl.C = "http://127.0.0.1/catalog"
        onMain { vastCompleteCoroutine(ctl, false) }
        // Progress at 100 before the clock moves counts as a loaded page, so no closeView follows
        // the 8 s.
        ctl.progressBar.progress = 100
        looper.idleFor(Duration.ofSeconds(8))
        assertFalse("closeView" in ctl.calls)
    }

    @Test
    fun videoEndRemovesTheObstructionsItsStartRegistered() = onMain {
        val om = FriendlyObstructionManager(activity, DefaultNetworkController(activity), "http://127.0.0.1/omsdk.js", Dispatchers.IO, DefaultThreadAssert())
        om.omSdkJs = "var om;"
        ctl.j = om
        ctl.obstructions = listOf(ctl.V())
        ctl.skipController = SkipController(activity, 5000, DefaultThreadAssert())
        ctl.vastCreateVideoViewJob()
        val session = om.session!!
        // Video creation registers only the skip controller as an obstruction, even though a view
        // was placed in obstructions before it.
        assertEquals(setOf(ctl.skipController), session.obstructions.keys)
        // Completing with true removes every obstruction that was registered and clears the
        // manager's session.
        vastCompleteCoroutine(ctl, true)
        assertTrue(session.obstructions.isEmpty())
        assertNull(om.session)
    }

    @Test
    fun videoViewWithoutMeasurementStillTracksPlayback() = onMain {
        ctl.vastCreateVideoViewJob()
        // With no measurement manager assigned, creating the video view still records impressions,
        // playback, finishTracking and cleanUp first, in that order.
        assertEquals(listOf("impressions", "playback", "finishTracking", "cleanUp"), ctl.calls.take(4))
    }
}
