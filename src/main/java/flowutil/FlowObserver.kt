package flowutil

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/** Hands each value of [data] to [onChanged] while [owner] is active. */
object FlowObserver {
    fun <T> observe(owner: LifecycleOwner, data: LiveData<T>, onChanged: (T) -> Unit) {
        data.observe(owner) { onChanged(it) }
    }
}
