/*
 * The item is fixed at construction, but the adapter's listener is read on each click; when it is
 * null, the click does nothing.
 */
package app.media

import android.view.View
import model.ListItem

/** A row's "more" button: hands [item] to the adapter's more-click listener. */
class MoreClickListener(private val adapter: MediaAdapter, private val item: ListItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.moreClickListener?.invoke(item)
    }
}
