/*
 * Publishes a picture file to the gallery in one of two ways. The scoped way copies the bytes into
 * a new MediaStore row; the legacy way only announces the existing file to the media scanner.
 */
package app.media.cache

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Copies the picture at [path] into the shared Pictures collection (API 29 and later). */
internal fun addPicToGalleryScoped(path: String, context: Context) {
    val file = File(path)
    val values = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
        put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
    }
    val resolver = context.contentResolver
    // A null insert ends the call with nothing written and no error.
    val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
    // If the output stream is null, the copy is skipped; the source file is never deleted.
    resolver.openOutputStream(uri)?.use { out -> file.inputStream().use { it.copyTo(out) } }
}

/** Asks the media scanner to add the file at [path] to the gallery (before API 29). */
@Suppress("DEPRECATION")
internal fun addPicToGalleryLegacy(path: String, context: Context) {
    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
}
