/*
 * Routes taps to SplashActivity.showLoading for the activity given at construction; the tapped
 * view is ignored.
 */
package startup

import android.view.View
import com.lorvovia.smartcast.ui.splash.SplashActivity

/** A tap on the splash's loading block keeps it shown. */
class SplashClickListener(private val activity: SplashActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        SplashActivity.showLoading(activity)
    }
}
