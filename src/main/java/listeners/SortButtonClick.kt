/*
 * Every tap shows the same order dialog held by the media list activity, whichever view was
 * tapped.
 */
package listeners

import android.view.View
import com.lorvovia.smartcast.ui.media.MediaListActivity

/** The media list's sort icon: opens the sort dialog. */
class SortButtonClick(private val activity: MediaListActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.orderTypeDialog.show()
    }
}
