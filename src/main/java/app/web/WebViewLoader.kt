/*
 * @JvmStatic lets Java call load statically; it only forwards to loadUrl.
 */
package app.web

import android.webkit.WebView

/** Loads an address into a web view. */
object WebViewLoader {
    @JvmStatic
    fun load(webView: WebView, url: String) {
        webView.loadUrl(url)
    }
}
