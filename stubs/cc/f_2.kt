// Stands in for the offer SDK's ad web view (cc.f_2).
package cc

import android.content.Context
import android.webkit.WebView

open class f_2(context: Context) : WebView(context)
