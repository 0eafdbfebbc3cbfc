/*
 * Sends script bridge messages through the base view controller's event handler inside onMain,
 * then checks the controller's calls list and the activity's orientation. useCustomClose comes
 * first, so that a later click on the custom close view reports NATIVE_CLOSE_BUTTON; the unknown
 * name nope leaves no entry at all.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.draratix.coroutines

import android.view.View
import app.presentation.RecordingJsEngine
import app.presentation.ViewModelBridge
import bridge.JsEvent
import com.applovin.mediation.adapters.hyprmx.R
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.activity.DraraTixOfferViewerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JsCommandsTest {
    @Test
    fun jsCommandsReachTheController() {
        val activity = Robolectric.buildActivity(DraraTixOfferViewerActivity::class.java).setup().get()
        val engine = RecordingJsEngine()
        val ctl = object : DraraTixBaseViewController(activity, RecordingOfferLoader(), ViewModelBridge(engine, 3, "bind", "destroy"), CoroutineScope(Dispatchers.Main)) {}
        onMain {
            ctl.jsEventHandlerContinuation(JsEvent.JsEventMessage("useCustomClose", "true"))
            ctl.jsEventHandlerContinuation(JsEvent.JsEventMessage("close", ""))
            ctl.jsEventHandlerContinuation(JsEvent.JsEventMessage("setTrampoline", """{"trampoline":"tr"}"""))
            ctl.jsEventHandlerContinuation(JsEvent.JsEventMessage("setOrientationProperties", """{"allowOrientationChange":"true","forceOrientationChange":"landscape"}"""))
            ctl.jsEventHandlerContinuation(JsEvent.JsEventMessage("nope", ""))
        }
        // The click happens outside onMain, so the looper is idled again to let the work the click
        // posts reach calls.
        ctl.Q().findViewById<View>(R.id.draratix_custom_close).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("close:MRAID_CLOSE", "trampoline:tr", "close:NATIVE_CLOSE_BUTTON"), ctl.calls)
        // forceOrientationChange set to landscape gives 6, the same value the landscape
        // orientation job sets in ControllerJobsTest.
        assertEquals(6, activity.requestedOrientation)
    }
}
