/*
 * Registers a lambda observer tied to the owner's lifecycle; LiveData removes it when the owner is
 * destroyed.
 */
package flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands each value of [data] to [block] while [owner] is active. */
object FlowObserver {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) {
        data.observe(owner) { block(it) }
    }
}
