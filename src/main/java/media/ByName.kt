/*
 * Plain String order is case-sensitive, so Zebra sorts before apple.
 */
package media

import model.ListItem

/** By title, A to Z. */
object ByName : Comparator<ListItem> {
    override fun compare(a: ListItem, b: ListItem) = a.title.compareTo(b.title)
}
