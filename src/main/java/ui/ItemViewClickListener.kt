/*
 * Sends a click on one web-list tile to one of the adapter's two callbacks, chosen by the tile's
 * path.
 */
package ui

import android.view.View
import model.WebItem

/** A tile of the web list: the add tile (path "add") opens the add dialog, any other opens its site. */
internal class ItemViewClickListener(private val item: WebItem, private val adapter: WebListAdapter) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Exact, case-sensitive match; either callback left null makes the click a no-op.
        if (item.path == "add") {
            adapter.onAddClick?.invoke()
        } else {
            adapter.onItemClick?.invoke(item.path)
        }
    }
}
