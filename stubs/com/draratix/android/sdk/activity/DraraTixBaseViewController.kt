// Stands in for the offer SDK's base ad view controller (not in the tree): it holds the state and
// collaborators that the controller jobs in app/draratix/coroutines read, under the names they use,
// and records in `calls` what those jobs ask of the parts it has no code for.
package com.draratix.android.sdk.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import app.draratix.coroutines.ControllerPropertyObserver
import app.draratix.coroutines.ControllerStateObserver
import app.events.CloseReason
import app.events.OfferLoader
import app.presentation.AdViewModel
import cc.f_2
import kotlinx.coroutines.CoroutineScope
import measurement.OpenMeasurementController
import params.CompletionParams
import powersave.PowerSaveModeListener
import ya.DialogPresenter
import kotlin.reflect.KProperty

fun interface ActivityResultHandler {
    fun handleActivityResult(context: Context, requestCode: Int, resultCode: Int, data: Intent?, controller: DraraTixBaseViewController)
}

fun interface ClosableStateView {
    fun g(state: xb.b_2)
}

abstract class DraraTixBaseViewController(
    @JvmField val b: Activity,
    @JvmField val h: OfferLoader,
    @JvmField val s: AdViewModel,
    scope: CoroutineScope
) : CoroutineScope by scope {
    val calls: MutableList<String> = mutableListOf()

    val activity: Activity get() = b
    val stateMachine: OfferLoader get() = h

    /** The hosting activity (DraraTixOfferViewerActivity when shown). */
    @JvmField var d_3: Any? = b
    @JvmField var I: AlertDialog? = null
    var alertDialog: AlertDialog?
        get() = I
        set(value) {
            I = value
        }
    @JvmField var N: CompletionParams? = null
    @JvmField var B: Boolean = false
    var adCompleted: Boolean = false
    var rewardEarned: Boolean = false
    var hasCrashed: Boolean = false

    var activityResultHandler: ActivityResultHandler = ActivityResultHandler { _, _, _, _, _ -> }
    @JvmField var j: OpenMeasurementController? = null
    @JvmField var g: PowerSaveModeListener? = null
    @JvmField var i: f_2 = f_2(b)
    @JvmField var z: DialogPresenter = DialogPresenter { _, model -> calls.add("dialog:${model.title}") }
    @JvmField var p: ClosableStateView = ClosableStateView { calls.add("closable:${it.javaClass.simpleName}") }

    private val container = RelativeLayout(b)

    /** Observed values: whether the ad may be closed, and its closable state (O[0], O[1]). */
    @JvmField val E = ControllerPropertyObserver(false, this)
    @JvmField val F = ControllerStateObserver(xb.b_2.a_2.b, this)
    val closable: Any? get() = E.getValue(this, O[0])
    val closableState: Any? get() = F.getValue(this, O[1])

    fun P(): Context = b

    fun Q(): RelativeLayout = container

    /** Closes the ad view for the given reason. */
    open fun A(reason: CloseReason) {
        calls.add("close:$reason")
    }

    fun close(reason: CloseReason) = A(reason)

    fun closeWithReason(reason: CloseReason) = A(reason)

    /** Finishes the hosting activity. */
    fun N() {
        calls.add("finish")
        b.finish()
    }

    fun I(trampoline: String) {
        calls.add("trampoline:$trampoline")
    }

    fun L(webTrafficJson: String) {
        calls.add("webtraffic:$webTrafficJson")
    }

    fun J(sessionData: String) {
        calls.add("omSession:$sessionData")
    }

    fun notifyAdCompleted(isRewardedAd: Boolean) {
        calls.add("adCompleted:$isRewardedAd")
    }

    suspend fun publishEventWithoutParams(eventName: String) {
        s.publishEventForResult(eventName)
    }

    companion object {
        @JvmField
        val O: Array<KProperty<*>> = arrayOf(DraraTixBaseViewController::closable, DraraTixBaseViewController::closableState)
    }
}

/** Stands in for the SDK's offer-viewer activity. */
open class DraraTixOfferViewerActivity : Activity()
