package d4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import flow.FlowObserver

/** Hands each value of [data] to [block] while [owner] is active. */
fun <T> observeLiveData(owner: LifecycleOwner, data: LiveData<T>, block: (T) -> Unit) =
    FlowObserver.observe(owner, data, block)
