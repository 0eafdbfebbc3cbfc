/*
 * Reads the whole page as text with ten-second connect and read timeouts, scans it with regular
 * expressions rather than an HTML parser, and resolves the chosen href against the connection's
 * URL.
 */
package remote

import java.net.HttpURLConnection
import java.net.URL

/** Finds a site's icon: the first `<link rel="...icon...">` of its page, else baseUrl/favicon.ico. */
class WebRemoteDataSource {

    /** Throws when the page can't be read. */
    fun fetchIconPath(url: String, baseUrl: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        try {
            val page = connection.inputStream.bufferedReader().use { it.readText() }
            for (tag in LINK_TAG.findAll(page)) {
                // A tag without a quoted rel or href is skipped; group 2 is the text between
                // matching quotes, single or double.
                val rel = REL.find(tag.value)?.groupValues?.get(2) ?: continue
                val href = HREF.find(tag.value)?.groupValues?.get(2) ?: continue
                // rel is split on spaces and each token compared ignoring case: "shortcut icon"
                // and "ICON" match, "apple-touch-icon" does not.
                if (rel.split(' ').any { it.equals("icon", ignoreCase = true) }) {
                    return URL(connection.url, href).toString()
                }
            }
            return "$baseUrl/favicon.ico"
        } finally {
            connection.disconnect()
        }
    }

    private companion object {
        val LINK_TAG = Regex("<link\\b[^>]*>", RegexOption.IGNORE_CASE)
        val REL = Regex("\\brel\\s*=\\s*([\"'])(.*?)\\1", RegexOption.IGNORE_CASE)
        val HREF = Regex("\\bhref\\s*=\\s*([\"'])(.*?)\\1", RegexOption.IGNORE_CASE)
    }
}
