/*
 * Routes a JavaScript bridge message to a controller action chosen by its command name. Some
 * commands run directly inside this suspend call, such as turning the custom close target on or
 * off. Others are started with launch on the controller, so this handler returns without waiting
 * for them. The cast at the top assumes every event is a JsEventMessage, and any other JsEvent
 * subtype throws ClassCastException. Unknown commands are only logged.
 */
package app.draratix.coroutines

import android.view.View
import android.widget.RelativeLayout
import app.events.CloseReason
import bridge.JsEvent
import com.applovin.mediation.adapters.hyprmx.R
import com.draratix.android.sdk.activity.DraraTixBaseViewController
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose
import kotlinx.coroutines.launch
import measurement.OpenMeasurementController
import org.json.JSONObject
import params.CompletionParams
import util.DimensionUtil

@Suppress("LongMethod")
suspend fun DraraTixBaseViewController.jsEventHandlerContinuation(event: JsEvent) {
    when ((event as JsEvent.JsEventMessage).command) {
        "close" -> A(CloseReason.MRAID_CLOSE)
        "useCustomClose" -> {
            // String.toBoolean matches only "true", ignoring case, so any other data, including
            // malformed text, takes the removal branch.
            if (event.data.toBoolean()) {
                // Looking up the id first keeps repeated enable calls from stacking duplicate
                // close views.
                if (Q().findViewById<View>(R.id.draratix_custom_close) != null) {
                    DraraTixLog.d("Custom close already enabled.")
                    return
                }
                // 1x1 view in the top right corner that acts as the custom close target
                val view = View(b)
                view.id = R.id.draratix_custom_close
                view.setOnClickListener(ViewClickListener(this, 0))
                val params = RelativeLayout.LayoutParams(DimensionUtil.toPx(1, P()), DimensionUtil.toPx(1, P()))
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                // The target is inset from the top and right edges by 15 units, converted through
                // DimensionUtil.toPx.
                params.setMargins(0, DimensionUtil.toPx(15, b), DimensionUtil.toPx(15, b), 0)
                Q().addView(view, params)
                // If j is null, the view stays in place but is never registered as an obstruction;
                // a non-null j of another type makes the cast throw.
                val openMeasurement = (j ?: return) as OpenMeasurementController
                openMeasurement.addFriendlyObstruction(
                    view,
                    FriendlyObstructionPurpose.CLOSE_AD,
                    "1x1 Close Ad Tracking Pixel"
                )
            } else {
                // Disabling when no custom close view exists does nothing.
                val view = Q().findViewById<View>(R.id.draratix_custom_close) ?: return
                Q().removeView(view)
                val openMeasurement = (j ?: return) as OpenMeasurementController
                // The main-thread assertion runs before the session is touched; an
                // IllegalArgumentException from removal is logged rather than rethrown.
                openMeasurement.threadAssert.runningOnMainThread()
                try {
                    openMeasurement.session?.removeFriendlyObstruction(view)
                } catch (e: IllegalArgumentException) {
                    DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
                }
            }
        }
        "setTrampoline" -> {
            DraraTixLog.d("setTrampoline called from AppJS")
            with(CompletionParams.parse(event.data)) {
                I(trampoline)
                N = this
            }
        }
        "startWebtraffic" -> {
            L(event.data)
        }
        "setOrientationProperties" -> {
            val o = JSONObject(event.data)
            // Missing keys fall back to false and an empty string before orientationJob runs in
            // its own coroutine.
            val allowOrientationChange = o.optBoolean("allowOrientationChange", false)
            val forceOrientationChange = o.optString("forceOrientationChange", "")

            launch { orientationJob(forceOrientationChange, allowOrientationChange) }
        }
        "open" -> {
            launch {
                // The controller is passed explicitly because inside launch, this refers to the
                // new coroutine scope.
                windowOpenCoroutine(this@jsEventHandlerContinuation, event.data)
            }
        }
        "closeAd" -> launch {
            closeAdJob()
        }
        "presentDialog" -> {
            launch {
                presentDialogJob(event.data)
            }
        }
        "startOMSession" -> {
            J(event.data)
        }
        "endOMSession" -> launch {
            endOmSessionCoroutine()
        }
        "abort" -> launch {
            abortCoroutine(event.data, this@jsEventHandlerContinuation)
        }
        "payoutComplete" -> {
            launch {
                payoutCompleteCoroutine(this@jsEventHandlerContinuation)
            }
        }
        "adDidComplete" -> {
            launch {
                adCompletedJob()
            }
        }
        "pageReady" -> launch {
            pageReadyJob()
        }
        else -> {
            DraraTixLog.e("Unknown JS Interface event received: ${event.command}")
        }
    }
}
