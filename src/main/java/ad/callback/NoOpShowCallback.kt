/*
 * Ignores every native show outcome; onShown keeps the interface's empty default.
 */
package ad.callback

import adapi.NativeAdProvider

/** A native show callback for screens that do nothing when the slot is shown or skipped. */
object NoOpShowCallback : NativeAdProvider.AdShowCallback {
    override fun onComplete() {}

    override fun onSkipped() {}
}
