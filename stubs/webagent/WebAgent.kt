/* Stand-in for the web-view library behind webagent.* (not served here): the builder WebActivity fills, which puts
   an android WebView into the given container and hands out its loader and loading dialog. */
package webagent

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

class WebAgent(builder: Builder, @Suppress("UNUSED_PARAMETER") unused: Any?) {
    val webView = WebView(builder.activity)
    val loader = WebCreator(webView)
    val loading = if (builder.useDefaultIndicator) Loading(WebDialog(builder.activity)) else null

    init {
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                loading?.dialog?.dismiss()
            }
        }
        builder.container?.addView(webView, builder.layoutParams)
    }

    class Builder(val activity: Activity) {
        var container: ViewGroup? = null
        var layoutParams: ViewGroup.LayoutParams? = null
        var useDefaultIndicator = false
        var securityType = SecurityType.DEFAULT_CHECK
        val mode = 1
    }

    /** Made ready once by [prepare]. */
    class Holder(val webAgent: WebAgent) {
        var ready = false
            private set

        fun prepare() {
            ready = true
        }
    }

    class Loading(val dialog: WebDialog?)

    enum class SecurityType { DEFAULT_CHECK, STRICT_CHECK }

    companion object {
        const val DEFAULT_MODE = 1
    }
}
