/*
 * Starts WebActivity from the list activity, with the page path put in the "web_path" intent
 * extra, each time it is invoked.
 */
package ui

import android.content.Intent
import com.lorvovia.smartcast.ui.web.WebActivity
import com.lorvovia.smartcast.ui.web.WebListActivity

internal class OpenWebPageAction(private val activity: WebListActivity, private val webPath: String) :
        () -> Unit {
    override operator fun invoke() {
        Intent(activity, WebActivity::class.java).apply {
            putExtra("web_path", webPath)
        }.also { activity.startActivity(it) }
    }
}
