/*
 * Implements the no-argument function type, so it can be passed as any () -> Unit callback; each
 * call starts WebListActivity from the held MainActivity.
 */
package app.ui.listeners

import android.content.Intent
import com.lorvovia.smartcast.ui.web.WebListActivity
import com.lorvovia.smartcast.ui.main.MainActivity

/** Runs after the main screen's interstitial closes: opens the web list. */
class WebCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, WebListActivity::class.java))
    }
}
