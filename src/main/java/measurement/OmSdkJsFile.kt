/*
 * Maps the OM SDK script to a file in the app's private files directory. The saver writes through
 * the same lookup, so both always use one path.
 */
package measurement

import android.content.Context
import java.io.File

/** The stored copy of the OM SDK script named [fileName] in the app's private files. */
internal class GetOmSdkJsFile(private val context: Context, private val fileName: String) {
    operator fun invoke(): File = File(context.filesDir, fileName)
}

/** Stores [omSdkJs] as the copy named [fileName]. */
internal class SaveOmSdkJsFile(
    private val context: Context,
    private val fileName: String,
    private val omSdkJs: String
) {
    operator fun invoke() {
        // writeText replaces any earlier copy and writes UTF-8.
        GetOmSdkJsFile(context, fileName).invoke().writeText(omSdkJs)
    }
}
