// Stand-in for the offer SDK's from-string factory of a web-view URL filter answer.
package se

import app.media.cache.UrlFilter

object a_2 {
    fun a(value: String): UrlFilter = UrlFilter(value)
}
