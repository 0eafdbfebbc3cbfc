/*
 * Writes a string to the journal's file in app-private storage as UTF-8, replacing earlier
 * contents, and reports success as a Boolean.
 */
package app.media.cache

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog

/**
 * Writes the cache journal to internal storage from within a coroutine context.
 */
internal class WriteCacheJournalCoroutine(
    private val context: Context,
    private val journal: DiskCacheStorage,
    private val content: String
) {
    operator fun invoke(): Boolean {
        return try {
            context.openFileOutput(journal.fileName, Context.MODE_PRIVATE).use { stream ->
                stream.write(content.toByteArray(Charsets.UTF_8))
            }
            true
        } catch (e: Exception) {
            DraraTixLog.d("Exception writing cache journal to disk")
            false
        }
    }
}
