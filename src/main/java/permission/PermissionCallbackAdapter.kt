/*
 * Adapts a lambda to PermissionUtils.SimpleCallback.
 */
package permission

import com.blankj.utilcode.util.PermissionUtils

/** Runs [onGranted] once the storage permission is granted; a denial does nothing. */
class PermissionCallbackAdapter(private val onGranted: () -> Unit) : PermissionUtils.SimpleCallback {
    override fun onGranted() {
        // Here onGranted is the private lambda property, so this calls it rather than recursing.
        onGranted.invoke()
    }

    override fun onDenied() {
    }
}
