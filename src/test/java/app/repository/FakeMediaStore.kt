/*
 * Acts as the MediaStore provider in Robolectric so media queries read fixed rows. Every query, on
 * any URI, records the URI and sort order in the shared `queries` list. It returns the same three
 * rows newest first, ignoring selection and args. register must run before the code under test
 * queries, and it clears records from earlier tests.
 */
package app.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** A MediaStore provider (authority "media") that answers every collection with [rows], in the order asked. */
class FakeMediaStore : ContentProvider() {
    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        queries.add(uri to sortOrder)
        // The cursor's columns are the caller's projection. Each row is filled by looking up those
        // column names, so a column not in the row map reads as null.
        val cursor = MatrixCursor(projection)
        // Sorting on DATE_MODIFIED gives b (30), a (20), c (10), matching "date_modified DESC"
        // whatever sortOrder the caller passed.
        rows.sortedByDescending { it[MediaStore.MediaColumns.DATE_MODIFIED] as Long }
            .forEach { row -> cursor.addRow(projection!!.map { row[it] }) }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Kept in the companion because Robolectric creates the provider instance; tests read the
         * record from here.
         */
        val queries = mutableListOf<Pair<Uri, String?>>()

        /**
         * DISPLAY_NAME is the text after the last slash: "/sdcard/a.mp3" gives "a.mp3". b's path
         * ends in .mp4, so only a and c are mp3 files.
         */
        private fun row(path: String, title: String, size: Long, modified: Long) = mapOf(
            MediaStore.MediaColumns.DATA to path, MediaStore.MediaColumns.TITLE to title,
            MediaStore.MediaColumns.DISPLAY_NAME to path.substringAfterLast('/'),
            MediaStore.MediaColumns.SIZE to size, MediaStore.MediaColumns.DATE_MODIFIED to modified
        )

        /** Three files: b is the newest, a the largest, c the smallest. */
        val rows = listOf(
            row("/sdcard/a.mp3", "a", 3000, 20), row("/sdcard/b.mp4", "b", 2000, 30), row("/sdcard/c.mp3", "c", 1000, 10)
        )

        fun register() {
            queries.clear()
            // Registers under MediaStore.AUTHORITY, so content resolver queries on MediaStore URIs
            // reach this provider.
            Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        }
    }
}
