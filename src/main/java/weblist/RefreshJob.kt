/*
 * Each click calls loadData again, launching a further collection of the repository's list into
 * webItems.
 */
package weblist

import android.view.View
import com.lorvovia.smartcast.ui.web.WebListActivity

/** Loads the web list again. */
class RefreshJob(private val activity: WebListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.loadData()
    }
}
