/* Stand-in for the web-view library behind webagent.* (not served here): its loading dialog, shown while a page
   loads. */
package webagent

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

class WebDialog(activity: Activity) : Dialog(activity) {
    init {
        setContentView(ProgressBar(activity))
    }
}
