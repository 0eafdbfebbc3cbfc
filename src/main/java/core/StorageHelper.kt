/*
 * The default implementation resolves names under Context.filesDir; building the File object does
 * not create the file on disk.
 */
package core

import android.content.Context
import java.io.File

/** Files the SDK keeps in the app's private storage. */
interface StorageHelper {
    fun file(name: String): File
}

class DefaultStorageHelper(private val context: Context) : StorageHelper {
    override fun file(name: String): File = File(context.filesDir, name)
}
