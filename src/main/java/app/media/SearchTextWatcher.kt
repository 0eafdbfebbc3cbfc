/*
 * Filters the shown list as the search text changes, always starting again from sourceItems, so
 * deleting characters widens the results.
 */
package app.media

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.model.ListItem
import com.lorvovia.smartcast.ui.media.MediaListActivity

class SearchTextWatcher(private val activity: MediaListActivity) : TextWatcher {
  override fun afterTextChanged(s: Editable) {
    val text = s.toString()
    // Empty text copies sourceItems back into items; a null sourceItems leaves items empty.
    if (TextUtils.isEmpty(text)) {
      activity.items?.clear()
      activity.sourceItems?.also { source ->
        activity.items?.addAll(source)
      }
      activity.adapter.notifyDataSetChanged()
    } else {
      // With a null or empty source the shown list stays as it was.
      val source = activity.sourceItems ?: return
      if (source.isNotEmpty()) {
        val filtered = mutableListOf<ListItem>()
        for (item in source) {
          // This is a case-sensitive substring match: "ca" keeps "cat.mp4" but not "Cat.mp4".
          if (item.title.contains(text)) {
            filtered.add(item)
          }
        }
        activity.items?.clear()
        activity.items?.addAll(filtered)
        activity.adapter.notifyDataSetChanged()
      }
    }
  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
  }
}
