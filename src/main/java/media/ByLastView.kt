/*
 * Puts newer modification times first by swapping the compared operands.
 */
package media

import model.ListItem

/** By last change, newest first. */
object ByLastView : Comparator<ListItem> {
    override fun compare(a: ListItem, b: ListItem) = b.dateModified.compareTo(a.dateModified)
}
