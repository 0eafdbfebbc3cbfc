/*
 * Returns the OM SDK JS library text. It reads a file named after the URL's last path segment when
 * that file exists, and otherwise downloads the library from the URL and saves it under that name.
 * File checks and writes run on the controller's dispatcher. A failed request is logged and yields
 * null.
 */
package measurement

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.withContext
import network.NetworkResponse

internal class FetchOmSdkJsLibrary(
    private val url: String,
    private val controller: FriendlyObstructionManager,
    private val context: Context
) {

    suspend operator fun invoke(): String? {

        var fileName = url
        val slashIndex = url.lastIndexOf("/")
        // For "lib/v2/omsdk.js" the name is "omsdk.js"; a URL without a slash is used whole as the
        // name.
        if (slashIndex != -1) {
            fileName = url.substring(slashIndex + 1, url.length)
        }

        // Use the stored OM SDK JS library file if it exists
        val omSdkJsLibFilePath = withContext(controller.dispatcher) {
            GetOmSdkJsFile(context, fileName).invoke()
        }
        if (omSdkJsLibFilePath.exists()) {
            return omSdkJsLibFilePath.readText()
        }

        // OM SDK JS file does not exist -> Fetch OM SDK JS file from network
        val networkResponse = controller.networkController.request(url)
        val omSdkJSFile = when (networkResponse) {
            is NetworkResponse.Success<*> -> {
                (networkResponse.body as String).also { omSdkJS ->
                    withContext(controller.dispatcher) {
                        SaveOmSdkJsFile(context, fileName, omSdkJS).invoke()
                    }
                }

            }
            else -> {
                DraraTixLog.e("Error with network call to fetch OM SDK js library. $url")
                null
            }
        }
        return omSdkJSFile
    }
}
