/*
 * UrlFilter keeps the raw returned string without parsing it. Two of the contract's three calls
 * return such a wrapper; windowOpenAttempt returns nothing.
 */
package app.media.cache

/** The controller JavaScript's answer about a URL, kept as the string it returned. */
class UrlFilter(val value: String)

/** Asks the controller JavaScript what to do with URLs a web view meets. */
interface UrlFilterContract {
    fun shouldRedirectUrl(url: String, mimeType: String?): UrlFilter

    fun urlNavigationAttempt(url: String, isMainFrame: Boolean): UrlFilter

    fun windowOpenAttempt(url: String?)
}
