/*
 * Records the item as selectedItem before showing optionsDialog, so the menu actions can read it.
 */
package app.media

import app.model.ListItem
import com.lorvovia.smartcast.ui.media.MediaListActivity

class OnItemSelected(private val activity: MediaListActivity) : (ListItem) -> Unit {
  override fun invoke(item: ListItem) {
    activity.selectedItem = item
    activity.optionsDialog.show()
  }
}
