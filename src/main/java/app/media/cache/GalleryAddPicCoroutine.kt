package app.media.cache

import android.content.Context
import android.os.Build
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Adds a file to the device gallery from within a coroutine context.
 */
internal class GalleryAddPicCoroutine(
    private val path: String,
    private val context: Context
) {
    suspend operator fun invoke() {
        val file = File(path)
        // Missing or empty files are only logged, never added.
        if (!file.exists() || file.length() == 0L) {
            DraraTixLog.d("No file found to save.")
        } else {
            // API 29 and later use the scoped path; older releases use addPicToGalleryLegacy. Both
            // run on IO.
            if (Build.VERSION.SDK_INT >= 29) {
                withContext(Dispatchers.IO) {
                    addPicToGalleryScoped(path, context)
                }
            } else {
                withContext(Dispatchers.IO) {
                    addPicToGalleryLegacy(path, context)
                }
            }
        }
    }
}
