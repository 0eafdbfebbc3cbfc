// Stands in for the offer SDK's web-view presenter (cc.DraraTixWebViewPresenter): only the members
// the cc/* callbacks use.
package cc

import android.webkit.PermissionRequest
import app.presentation.AdViewModel

class DraraTixWebViewPresenter(@JvmField val g: AdViewModel) {
    @JvmField
    val k: MutableMap<Int, PermissionRequest> = mutableMapOf()

    @JvmField
    var l: Int = 0

    suspend fun a(eventName: String) {
        g.publishEventForResult(eventName)
    }
}
