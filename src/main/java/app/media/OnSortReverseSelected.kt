/*
 * Applies a sort choice in reverse: sortItems runs first, then items is reversed in place, logged
 * with false, and redrawn.
 */
package app.media

import com.lorvovia.smartcast.ui.media.MediaListActivity

class OnSortReverseSelected(private val activity: MediaListActivity) : (Int) -> Unit {
  override fun invoke(sortOption: Int) {
    MediaListActivity.sortItems(activity, sortOption)
    activity.logSortOrderClick(sortOption, false)

    activity.items?.reverse()
    activity.adapter.notifyDataSetChanged()
    activity.orderTypeDialog?.dismiss()
  }
}
