/*
 * Turns the load callback into a call on SplashActivity's static showLoading, passing the activity
 * it was built with.
 */
package startup

import com.lorvovia.smartcast.ui.splash.SplashActivity

/** The open ad has finished loading: the splash shows its loading block until the countdown ends. */
class OpenCallback(private val activity: SplashActivity) : () -> Unit {
    override fun invoke() {
        SplashActivity.showLoading(activity)
    }
}
