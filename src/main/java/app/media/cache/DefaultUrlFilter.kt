/*
 * Answers web view URL questions by publishing named events through the wrapped AdViewModel, which
 * it also re-exposes by delegation along with the supplied coroutine scope. The redirect and
 * navigation checks publish and wait for the reply, cast it to String and turn it into the
 * UrlFilter they return. Window-open attempts are only reported and are not waited for.
 */
package app.media.cache

import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.presentation.AdViewModel

internal class DefaultUrlFilter(private val delegate: AdViewModel,
        scope: CoroutineScope
) :
    AdViewModel by delegate,
    UrlFilterContract,
    CoroutineScope by scope {
    override fun shouldRedirectUrl(url: String, mimeType: String?): UrlFilter {
        // The cast throws if the reply is not a non-null String, so the handler must answer with a
        // string.
        val result = delegate.publishEvent("shouldRedirectURL", mapOf("url" to url, "mimeType" to mimeType)) as String
        val webViewFilter = se.a_2.a(result)
        DraraTixLog.d("shouldRedirectURL returned with ${webViewFilter.value}")
        return webViewFilter
    }

    override fun urlNavigationAttempt(url: String, isMainFrame: Boolean): UrlFilter {
        val result = delegate.publishEvent("urlNavigationAttempt", mapOf("url" to url, "isMainFrame" to isMainFrame)) as String
        val webViewFilter = se.a_2.a(result)
        DraraTixLog.d("urlNavigationAttempt returned with ${webViewFilter.value}")
        return webViewFilter
    }

    override fun windowOpenAttempt(url: String?) {
        // Launched on the injected scope, so the caller returns at once and the result of
        // publishEventForResult is dropped.
        launch {
            delegate.publishEventForResult("windowOpenAttempt", mapOf("url" to url))
        }
    }
}
