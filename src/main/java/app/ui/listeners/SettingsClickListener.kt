/*
 * START is the left edge in left-to-right layouts and the right edge in right-to-left ones, so the
 * drawer closes correctly in both.
 */
package app.ui.listeners

import android.view.Gravity
import android.view.View
import com.lorvovia.smartcast.ui.main.MainActivity

/** The drawer's settings item: the app has no settings screen, so it closes the drawer. */
class SettingsClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.binding.drawerLayout.closeDrawer(Gravity.START)
    }
}
