/*
 * A single-method interface, so a Kotlin lambda can implement it.
 */
package app.media.cache

fun interface LinkClickListener {
    fun onLinkedClicked(url: String)
}
