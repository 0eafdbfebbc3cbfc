// Stand-in for the offer SDK's build properties: only the server base URL its callers read.
package com.draratix.android.sdk.utility

object DraraTixProperties {
    var baseUrl: String = "http://127.0.0.1"
}
