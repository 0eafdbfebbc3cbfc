// Stands in for the offer SDK's web-traffic controller (not in the tree): the offer state and
// services under the names the web-traffic jobs in app/draratix/coroutines use; services record in
// `calls` and answer what `skipResult` holds.
package com.draratix.android.sdk.activity

import android.app.Activity
import app.draratix.coroutines.offerCompletionContinuation
import app.draratix.models.WebTrafficOffer
import app.events.ErrorSink
import app.events.OfferLoader
import app.events.SdkResult
import app.presentation.AdViewModel
import com.draratix.android.sdk.assert_.ThreadAssert
import kotlinx.coroutines.CoroutineScope
import params.CompletionParams

open class DraraTixWebTrafficViewController(
    activity: Activity,
    offerLoader: OfferLoader,
    viewModel: AdViewModel,
    scope: CoroutineScope,
    val threadAssert: ThreadAssert
) : DraraTixBaseViewController(activity, offerLoader, viewModel, scope) {
    inner class EventBridge {
        fun evaluateJavascript(script: String) { calls.add("js:$script") }
    }

    inner class Services {
        val eventBridge = EventBridge()
        var skipResult: suspend () -> SdkResult = { SdkResult.Dismissed.instance }

        suspend fun sendSkipThankYouPage(viewingId: String, requestId: String, token: String, completionId: String): SdkResult {
            calls.add("skipThankYou:$viewingId:$requestId:$token:$completionId")
            return skipResult()
        }

        suspend fun sendDurationTracking(token: String, viewingId: String, duration: String) {
            calls.add("duration:$token:$viewingId:$duration")
        }
    }

    inner class WebTrafficHelper {
        fun prepare() { calls.add("prepare") }
    }

    class FeatureFlags(var durationTracking: Boolean = false)

    class OfferTracker(var urlCount: Int = 0)

    @JvmField val T: ErrorSink = object : ErrorSink {
        override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) {
            calls.add("error:$draraTixErrorType:$errorMessage:$severity")
        }
    }
    val errorReporter: ErrorSink get() = T
    val services = Services()
    val webTrafficHelper = WebTrafficHelper()
    val featureFlags = FeatureFlags()
    private val tracker = OfferTracker()
    var viewingId: String = ""
    var webTrafficOfferJson: String? = null
    var webTrafficLoaded: Boolean = false
    var webTrafficOffer: WebTrafficOffer? = null
    var pendingPage: Int = 0
    var completionUrl: String? = null
    var completionParams: CompletionParams?
        get() = N
        set(value) {
            N = value
        }

    fun offerTracker(): OfferTracker = tracker

    fun showPage(index: Int) { calls.add("showPage:$index") }

    fun K(thankYouShown: Boolean) { calls.add("thankYouDone:$thankYouShown") }

    fun dismissAd() { calls.add("dismiss") }

    suspend fun handleSkipResult(result: SdkResult) = result.offerCompletionContinuation(this)
}
