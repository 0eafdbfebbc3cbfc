/*
 * Maps the checked radio id onto dialog.selectedType, which the ascending and descending buttons
 * pass on when clicked. Any other id selects size, including -1, which the group reports when it
 * is cleared.
 */
package app.media

import android.widget.RadioGroup
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.SORT_BY_NAME
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.SORT_BY_SIZE
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.SORT_BY_VIEW

/** The sort dialog's choice: name, last view or size, the media list's sort codes. */
class OrderTypeCheckedChangeListener(private val dialog: OrderTypeDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.selectedType = when (checkedId) {
            R.id.rbName -> SORT_BY_NAME
            R.id.rbLastView -> SORT_BY_VIEW
            else -> SORT_BY_SIZE
        }
    }
}
