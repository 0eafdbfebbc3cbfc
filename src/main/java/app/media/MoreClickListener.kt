package app.media

import android.view.View
import model.ListItem

/** A row's "more" button: hands [item] to the adapter's long-click listener. */
class MoreClickListener(private val adapter: MediaAdapter, private val item: ListItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.longClickListener?.invoke(item)
    }
}
