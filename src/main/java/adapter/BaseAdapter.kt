package adapter

/** The binding adapter under the name the player's speed list extends. */
typealias BaseAdapter<T, VB> = BaseBindingAdapter<T, VB>
