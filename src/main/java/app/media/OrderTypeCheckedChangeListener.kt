package app.media

import android.widget.RadioGroup
import com.lorvovia.smartcast.R

/** The sort dialog's choice: name (3), last view (4) or size (5), the media list's sort codes. */
class OrderTypeCheckedChangeListener(private val dialog: OrderTypeDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        dialog.selectedType = when (checkedId) {
            R.id.rbName -> 3
            R.id.rbLastView -> 4
            else -> 5
        }
    }
}
