/*
 * Drives the view controllers' coroutine jobs on the Robolectric main looper and checks what
 * reaches a recording offer loader, a recording script engine and each controller's own calls
 * list. onMain launches a block on Dispatchers.Main and idles the looper, then rethrows any
 * failure its handler caught and asserts that the job finished, so a job still suspended after the
 * idle fails the test. The suppression lets the tests reach internal members across modules.
 * Within one test instance the controller, activity, loader and engine are shared, so the expected
 * lists build up in call order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.draratix.coroutines

import android.app.Application
import android.os.Looper
import android.os.PowerManager
import ad.AdDisplayOptions
import app.events.CloseReason
import app.media.cache.ImageCacheManager
import app.presentation.AdLifecycle
import app.query.PlatformData
import app.query.PreloadedVastData
import connectivity.ConnectionInfo
import org.json.JSONObject
import java.lang.reflect.Proxy
import app.events.OfferLoader
import app.events.SdkResult
import app.presentation.RecordingJsEngine
import app.presentation.ViewModelBridge
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity
import com.draratix.android.sdk.activity.DraraTixWebTrafficViewController
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import com.draratix.android.sdk.powersavemode.DefaultPowerSaveModeListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import params.CompletionParams
import ya.m_2

/**
 * Records each call as a string in arrival order, so a test can compare the whole sequence at
 * once: close reasons by name, events as event:N and offer loads as load:id.
 */
class RecordingOfferLoader : OfferLoader {
    val got = mutableListOf<String>()
    override fun dispatch(reason: CloseReason) { got.add(reason.name) }
    override fun dispatchEvent(event: Int) { got.add("event:$event") }
    override fun loadOffer(viewingId: String) { got.add("load:$viewingId") }
}

/** Runs a block on the main dispatcher and lets the main looper run what is due. */
fun onMain(block: suspend CoroutineScope.() -> Unit) {
    var error: Throwable? = null
    // The handler catches a failure inside the block so it can be rethrown on the test thread once
    // the looper has run; otherwise the exception would not fail the test at this point.
    val job = CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> error = e }, block = block)
    // Runs everything queued on the main looper up to the current clock, including the launched
    // coroutine and whatever it posts; work delayed into the future is not reached.
    shadowOf(Looper.getMainLooper()).idle()
    error?.let { throw it }
    // A block that is still suspended after the idle leaves the job incomplete and fails here.
    assertTrue(job.isCompleted)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ControllerJobsTest {
    private val loader = RecordingOfferLoader()
    private val engine = RecordingJsEngine()
    private val activity = Robolectric.buildActivity(DraraTixOfferViewerActivity::class.java).setup().get()
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * An anonymous subclass is enough because only inherited jobs are called; the 3 given to
     * ViewModelBridge reappears as the second argument of the published script checked below.
     */
    private val ctl = object : DraraTixBaseViewController(activity, loader, ViewModelBridge(engine, 3, "bind", "destroy"), scope) {}

    @Test
    fun jsCommandsCloseCompleteAndReport() = onMain {
        // The two aborts differ only in their argument: presentDialog yields PRESENT_DIALOG_OK and
        // the empty string yields ABORT, and each adds a finish entry to calls.
        abortCoroutine("presentDialog", ctl)
        abortCoroutine("", ctl)
        payoutCompleteCoroutine(ctl)
        ctl.adCompletedJob()
        ctl.closeAdJob()
        ctl.webViewCrashedHandler()
        networkErrorDialogCoroutine(ctl)
        windowOpenCoroutine(ctl, "http://127.0.0.1/a")
        ctl.E.setValue(ctl, DraraTixBaseViewController.O[0], false)
        ctl.E.setValue(ctl, DraraTixBaseViewController.O[0], true)
        // The loader sees the two aborts, then event 2 and event 1 from the payout and
        // ad-completed steps in that order, then the network error dialog; the close and crash
        // jobs report nothing to it.
        assertEquals(listOf("PRESENT_DIALOG_OK", "ABORT", "event:2", "event:1", "ERROR_DIALOG_OK"), loader.got)
        // calls holds two finishes for the aborts, the completion flag, two closes with their
        // reasons, a finish from the error dialog, and one closable entry, even though the value
        // was set twice.
        assertEquals(listOf("finish", "finish", "adCompleted:true", "close:CLOSE_AD", "close:WEBVIEW_CRASHED", "finish", "closable:a_2"), ctl.calls)
        assertTrue(ctl.B && ctl.adCompleted && ctl.rewardEarned && ctl.hasCrashed)
        // The window-open URL arrives JSON-encoded, with its slashes escaped, inside the published
        // event script.
        assertEquals("HYPRPresentationController.publishEvent('v1', 3, 'windowOpenAttemptWithData', [{\"url\":\"http:\\/\\/127.0.0.1\\/a\"}]);", engine.scripts.last())
    }

    @Test
    fun orientationRequestsLockTheScreen() = onMain {
        // The expected values are Android ActivityInfo orientation constants: landscape locks to 6
        // (sensor landscape), none with change allowed gives 4 (sensor), and none without it gives
        // 1 (portrait).
        ctl.orientationJob("landscape", false)
        assertEquals(6, activity.requestedOrientation)
        ctl.orientationJob("none", true)
        assertEquals(4, activity.requestedOrientation)
        ctl.orientationJob("none", false)
        assertEquals(1, activity.requestedOrientation)
    }

    @Test
    fun presentDialogParsesTheModelAndPageReadyRegistersTheWebView() = onMain {
        val shown = mutableListOf<m_2>()
        ctl.z = ya.DialogPresenter { _, model -> shown.add(model) }
        // Only parsable JSON reaches the presenter, so the not-json call adds nothing; a model
        // without buttons arrives with buttons null rather than an empty list.
        ctl.presentDialogJob("""{"title":"T","message":"M","buttons":[{"name":"OK","script":"ok()"}]}""")
        ctl.presentDialogJob("""{"title":"No buttons"}""")
        ctl.presentDialogJob("not json")
        assertEquals(2, shown.size)
        assertEquals("ok()", shown[0].buttons!![0].script)
        assertNull(shown[1].buttons)
        val listener = DefaultPowerSaveModeListener(activity, activity.getSystemService(PowerManager::class.java)!!, scope)
        ctl.g = listener
        // After pageReadyJob, the power-save listener assigned just above holds exactly one web
        // view.
        ctl.pageReadyJob()
        assertEquals(listOf(ctl.i), listener.webViews)
    }

    /**
     * Builds a web-traffic controller over the shared loader and engine; its completion params
     * come from JSON so the skip test can find requestId, token and completionId in the recorded
     * call.
     */
    private fun webTraffic(json: String?) = object : DraraTixWebTrafficViewController(activity, loader, ViewModelBridge(engine, 3, "bind", "destroy"), scope, DefaultThreadAssert()) {}.apply {
        webTrafficOfferJson = json
        completionParams = CompletionParams.parse("""{"trampoline":"t","token":"tok","requestId":"r","completionId":"c"}""")
    }

    @Test
    fun webTrafficOfferIsParsedAndShown() {
        // Each urls entry is itself a JSON string; the empty object is dropped, leaving one page
        // with a single on-load script.
        val offer = """{"viewing_id":"v1","completion_url":"http://127.0.0.1/done","minimum_visit_time_in_seconds":5,
            "maximum_page_load_wait_time_in_seconds":9,"urls":["{\"url\":\"http://127.0.0.1/p\",\"on_page_load_js\":[\"go()\"]}","{}"]}"""
        // With duration tracking on, showing page 0 also records a duration entry built from the
        // token, the viewing id and the page index.
        val ctl = webTraffic(offer).apply { featureFlags.durationTracking = true }
        onMain { ctl.webTrafficJobCoroutine(loader) }
        assertEquals(listOf("load:v1"), loader.got)
        assertEquals(listOf("prepare", "showPage:0", "duration:tok:v1:0"), ctl.calls)
        assertEquals(listOf("go()"), ctl.webTrafficOffer!!.urls.single().onPageLoadJavascript)
        assertEquals(1, ctl.offerTracker().urlCount)
        assertEquals("http://127.0.0.1/done", ctl.completionUrl)
        // Without a urls array no offer object is built, so the job records an error and a dismiss
        // instead of loading anything.
        val bad = webTraffic("""{"viewing_id":"v1","completion_url":"u","minimum_visit_time_in_seconds":0}""")
        onMain { bad.webTrafficJobCoroutine(loader) }
        assertEquals(listOf("error:6:Error with displaying ad because WebTrafficObject is null.:3", "dismiss"), bad.calls)
    }

    @Test
    fun skippingTheThankYouPageCompletesOrReportsTheFailure() {
        val ctl = webTraffic(null)
        onMain { ctl.skipThankYouPageCoroutine() }
        // A successful skip records a request carrying the completion params, marks the thank-you
        // step done and closes, while the loader receives event 1 and then event 2.
        assertEquals(listOf("skipThankYou::r:tok:c", "thankYouDone:true", "close:COMPLETE_NO_THANK_YOU"), ctl.calls)
        assertEquals(listOf("event:1", "event:2"), loader.got)
        // Replacing skipResult makes the skip call fail with code 500, and the second calls entry
        // reports that code in its error message.
        val failing = webTraffic(null).apply { services.skipResult = { SdkResult.Failure(500, "down") } }
        onMain { failing.skipThankYouPageCoroutine() }
        assertTrue(failing.calls[1].startsWith("error:14:Error handling ad completion with RESULT CODE: 500"))
    }

    @Test
    fun requiredInformationIsSubmittedDismissedOrCancelled() {
        val got = mutableListOf<String>()
        val lifecycle = object : AdLifecycle {
            override suspend fun start() { got.add("start") }
            override suspend fun finish() {}
            override suspend fun setPlacementId(placementId: String) { got.add(placementId) }
            override suspend fun setMuted(muted: Boolean) { got.add("muted:$muted") }
        }
        // A dynamic proxy implements ImageCacheManager by returning null from every method, so
        // nothing is cached.
        val images = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ImageCacheManager::class.java)) { _, _, _ -> null } as ImageCacheManager
        // The VAST parameters carry vast:1, and the submitted JSON must contain it too, which
        // shows that the submission merges them into the form values.
        val vast = object : PreloadedVastData { override suspend fun getParameters() = JSONObject().put("vast", 1) }
        val deps = ControllerDependencies(lifecycle, images, PlatformData(activity, "d", "u", ConnectionInfo(activity)), vast, AdDisplayOptions(), emptyList(), scope)
        onMain {
            // The submitted form reaches the lifecycle as a JSON string through setPlacementId, so
            // got[0] is parsed; the later steps add muted:true, start and muted:false in that
            // order.
            requiredInfoSubmitCoroutine(mapOf("age" to "30"), deps)
            deps.requiredInfoDismissJob(true)
            deps.requiredInfoCancelledCoroutine()
            NoAdViewController(lifecycle, AdDisplayOptions(), deps).onAdDismissed(false)
        }
        val submitted = JSONObject(got[0])
        assertEquals("30", submitted.getString("age"))
        assertEquals("userInfoSubmission", submitted.getString("name"))
        assertEquals(1, submitted.getInt("vast"))
        assertEquals(listOf("muted:true", "start", "muted:false"), got.drop(1))
    }
}
