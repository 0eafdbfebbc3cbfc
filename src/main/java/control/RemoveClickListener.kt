/*
 * The item is fixed when this listener is built, whereas PlayClickListener reads its position only
 * when clicked.
 */
package control

import android.view.View
import com.lorvovia.smartcast.model.vo.MediaInfo

/** A queue row's delete button: hands the row's item to the adapter's item listener. */
class RemoveClickListener(private val adapter: QueueAdapter, private val item: MediaInfo) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.deleteClickListener?.invoke(item)
    }
}
