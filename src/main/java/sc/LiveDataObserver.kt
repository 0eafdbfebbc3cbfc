/*
 * Wraps a lambda as an androidx Observer so it can be passed to LiveData.observe.
 */
package sc

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [block]. */
class LiveDataObserver<T>(private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        block(value)
    }
}
