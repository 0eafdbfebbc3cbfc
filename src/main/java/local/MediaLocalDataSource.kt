/*
 * Reads local media rows from MediaStore into ListItem objects and keeps the queue dao for
 * callers.
 */
package local

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import model.ListItem
import storage.dao.MediaInfoDao

/** The device's photos, videos and audio (MediaStore), and the saved cast queue ([dao]). */
class MediaLocalDataSource(private val context: Context, val dao: MediaInfoDao) {

    /** The files of the collection [uri], newest first, each marked with [mimeType]; none when there is no cursor. */
    fun queryMedia(uri: Uri, mimeType: String): List<ListItem> {
        val items = mutableListOf<ListItem>()
        // The column order fixes the cursor indexes read below: 0 path, 1 title, 2 display name, 3
        // size, 4 modified time.
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.TITLE, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED
        )
        // No selection is given, so every row comes back, newest change first. The use block
        // closes the cursor even if a read throws.
        context.contentResolver.query(uri, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")
            ?.use { cursor ->
                while (cursor.moveToNext()) {
                    items.add(
                        ListItem(
                            path = cursor.getString(0) ?: "", title = cursor.getString(1) ?: "",
                            name = cursor.getString(2) ?: "", mimeType = mimeType,
                            size = cursor.getLong(3), dateModified = cursor.getLong(4)
                        )
                    )
                }
            }
        return items
    }
}
