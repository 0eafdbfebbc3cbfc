/*
 * Applies a sort choice as sortItems leaves it, logs it with true, redraws the list and closes
 * orderTypeDialog if it exists.
 */
package app.media

import com.lorvovia.smartcast.ui.media.MediaListActivity

class OnSortSelected(private val activity: MediaListActivity) : (Int) -> Unit {
  override fun invoke(sortOption: Int) {
    MediaListActivity.sortItems(activity, sortOption)
    activity.logSortOrderClick(sortOption, true)

    activity.adapter.notifyDataSetChanged()
    activity.orderTypeDialog?.dismiss()
  }
}
