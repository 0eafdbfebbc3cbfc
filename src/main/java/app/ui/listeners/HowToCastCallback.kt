/*
 * Starts HelpOneActivity with an explicit intent from the main activity, so the guide opens in the
 * main activity's task.
 */
package app.ui.listeners

import android.content.Intent
import com.lorvovia.smartcast.ui.help.HelpOneActivity
import com.lorvovia.smartcast.ui.main.MainActivity

/** Runs after the main screen's interstitial closes: opens the guide. */
class HowToCastCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(Intent(activity, HelpOneActivity::class.java))
    }
}
