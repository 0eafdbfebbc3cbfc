/*
 * Ascending size order; equal sizes tie, and the sort decides their order.
 */
package media

import model.ListItem

/** By size, smallest first. */
object BySize : Comparator<ListItem> {
    override fun compare(a: ListItem, b: ListItem) = a.size.compareTo(b.size)
}
