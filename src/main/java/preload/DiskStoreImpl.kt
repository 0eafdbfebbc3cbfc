/*
 * Holds the cache's files in one flat directory, each named by its asset key. A write is
 * prepareFile followed by writeFile; fileSize, size and removeAsset read or delete what is there.
 */
package preload

import java.io.File
import java.io.InputStream

/** The asset files of the cache: one file per asset key in [directory]. */
class DiskStoreImpl(val directory: File) {

    private fun file(key: String) = File(directory, key)

    /** Starts an empty file for [key], replacing an earlier one. */
    fun prepareFile(key: String) {
        directory.mkdirs()
        file(key).delete()
        file(key).createNewFile()
    }

    /** Writes [stream] into [key]'s file; false when the write fails. */
    fun writeFile(key: String, stream: InputStream): Boolean = try {
        // use closes both streams, the caller's included, even when the copy throws; any failure
        // becomes false.
        file(key).outputStream().use { out -> stream.use { it.copyTo(out) } }
        true
    } catch (e: Exception) {
        false
    }

    fun fileSize(key: String): Long = file(key).length()

    /** Bytes held by all asset files. */
    fun size(): Long = directory.listFiles()?.sumOf { it.length() } ?: 0L

    fun clearAll() {
        // listFiles gives null for a missing directory, which then deletes nothing.
        directory.listFiles()?.forEach { it.delete() }
    }

    /** Deletes [key]'s file; false when it is there and cannot be deleted. */
    fun removeAsset(key: String): Boolean = !file(key).exists() || file(key).delete()
}
