/*
 * A tap only logs the search function through the activity and opens nothing.
 */
package media

import android.view.View
import com.lorvovia.smartcast.ui.media.MediaListActivity

/** A tap on the media list's search field: logged as the search function. */
class SearchClick(private val activity: MediaListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.logFunctionClick("search")
    }
}
