/*
 * Defines the cache contract and the disk layout that DefaultImageCacheManager uses: each key maps
 * to one file, named by the MD5 of its UTF-8 bytes, under imageDirectory. cacheDownloadedBitmap
 * fills memory and then disk, and loadBitmapFromDisk goes from disk to memory, so both leave a
 * SoftReference for the key.
 */
package app.media.cache

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import network.NetworkController
import java.io.File
import java.lang.ref.SoftReference
import java.security.MessageDigest

/** Ad image cache: a soft-reference memory cache over one file per image on disk. */
interface ImageCacheManager {
    val memoryCache: MutableMap<String, SoftReference<Bitmap>>
    val networkController: NetworkController
    val maxConcurrentDownloads: Int

    suspend fun isMapped(url: String): Boolean

    suspend fun fetchAndCacheBitmap(url: String): ParseResult<Bitmap>

    fun loadCachedBitmap(url: String): Bitmap?
}

/** The disk file of [key]: the MD5 of the key in the manager's image directory. */
internal fun diskFileFor(cache: DefaultImageCacheManager, key: String): File {
    // The same key always gives the same 32-character name, so the writer and the reader meet at
    // one file.
    val name = MessageDigest.getInstance("MD5").digest(key.toByteArray(Charsets.UTF_8))
        .joinToString("") { "%02x".format(it) }
    return File(cache.imageDirectory, name)
}

/** Keeps a downloaded bitmap in memory and writes it to its disk file. */
internal fun cacheDownloadedBitmap(cache: DefaultImageCacheManager, key: String, bitmap: Bitmap) {
    cache.memoryCache[key] = SoftReference(bitmap)
    val file = diskFileFor(cache, key)
    // mkdirs creates imageDirectory on first use; its result is not checked, so a failure surfaces
    // as an exception from outputStream.
    file.parentFile?.mkdirs()
    // PNG is lossless, so the quality of 100 has no effect; an existing file for the key is
    // overwritten.
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Reads [key]'s disk file back into the memory cache; null when there is none. */
internal fun loadBitmapFromDisk(cache: DefaultImageCacheManager, key: String): Bitmap? {
    val file = diskFileFor(cache, key)
    if (!file.exists()) return null
    // A file that does not decode yields null and leaves memoryCache unchanged.
    return BitmapFactory.decodeFile(file.path)?.also { cache.memoryCache[key] = SoftReference(it) }
}
