package app.common

/**
 * A row tap: the merged listener's branch for any id but 0 hands the item to the adapter's click
 * listener.
 */
typealias ItemClickListener = app.draratix.coroutines.RequiredInfoClickListener
