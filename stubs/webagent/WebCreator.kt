/* Stand-in for the web-view library behind webagent.* (not served here): loads addresses into its WebView with
   the request headers kept per origin. */
package webagent

import android.webkit.WebView

class WebCreator(val webView: WebView) {
    val requestHeaders = RequestHeaders()

    fun load(url: String?, headers: Map<String, String>?) {
        webView.loadUrl(url ?: "", headers ?: emptyMap())
    }

    class RequestHeaders {
        val headers = HashMap<String?, MutableMap<String, String>>()
    }
}
