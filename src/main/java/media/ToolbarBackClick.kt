/*
 * Finishes whichever activity it was built with, so any screen's toolbar can use it.
 */
package media

import android.app.Activity
import android.view.View

/** The back arrow: closes the screen. */
class ToolbarBackClick(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
