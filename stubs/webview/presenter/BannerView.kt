// Stand-in for the offer SDK's banner web view.
package webview.presenter

import android.content.Context
import android.webkit.WebView

open class BannerView(context: Context) : WebView(context)
