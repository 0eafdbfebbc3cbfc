package app.media.cache

import java.net.URL

/** Accepts an absolute http(s) URL that parses both as a URL and as a URI. */
object UrlValidator {
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = try {
        val parsed = URL(url)
        parsed.toURI()
        (parsed.protocol == "http" || parsed.protocol == "https") && parsed.host.isNotEmpty()
    } catch (e: Exception) {
        false
    }
}
