/*
 * Ends VAST playback on the controller: it clears friendly obstructions from the measurement
 * session, reports completion through T, and hides the video views. It then either loads the URL
 * in C into i and starts vastCatalogJob, or, when C is null, shows a network-error toast and
 * launches thankYouUrlContinuation.
 */
package app.draratix.coroutines

import android.view.View
import android.widget.Toast
import measurement.FriendlyObstructionManager
import app.web.WebViewLoader
import com.draratix.android.sdk.activity.DraraTixVastViewController
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.launch

suspend fun vastCompleteCoroutine(self: DraraTixVastViewController, finished: Boolean) {
    with(self) {
        d0(false)
        Z()
        j?.let {
            (it as FriendlyObstructionManager).run {
                // Asserts the main thread before touching the session; an IllegalArgumentException
                // from removeAll is logged and teardown carries on.
                threadAssert.runningOnMainThread()
                try {
                    session?.removeAll()
                } catch (e: IllegalArgumentException) {
                    DraraTixLog.e("Error removing all friendly obstruction with error msg - ${e.localizedMessage}")
                }
            }
        }
        T.reportCompletion(
            V().duration.toLong(),
            V().currentPosition.toLong()
        )
        // When finished is false, completion is still reported but the thank-you report is
        // skipped.
        if (finished) {
            T.reportThankYou()
        }

        j?.clear()
        S().visibility = View.GONE
        Y?.visibility = View.GONE
        Z?.visibility = View.GONE

        l.runningOnMainThread()
        C?.let { catalogUrl ->
            i.visibility = View.VISIBLE
            WebViewLoader.load(i, catalogUrl)

            // The catalog job is stored in s0.
            s0 = launch { vastCatalogJob(this@with) }
        } ?: run {
            // When b.isFinishing is true, this branch does nothing: no toast and no thank-you
            // continuation.
            if (!b.isFinishing) {
                Toast.makeText(
                    b.applicationContext,
                    "There was a problem with the network call.",
                    Toast.LENGTH_LONG
                ).show()
                DraraTixLog.d("Error with call to catalog frame for vast")
                launch { thankYouUrlContinuation(this@with) }
            }
        }

        I?.apply { dismiss() }

        if (V().visibility == View.VISIBLE) {
            V().visibility = View.GONE
        }

    }
}
