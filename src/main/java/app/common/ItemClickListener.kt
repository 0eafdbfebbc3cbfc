package app.common

import android.view.View
import app.media.MediaAdapter
import model.ListItem

/** A row tap: hands [item] to the adapter's click listener. */
class ItemClickListener(private val adapter: MediaAdapter, private val item: ListItem, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.invoke(item)
    }
}
