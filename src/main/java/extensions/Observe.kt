package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import flow.FlowObserver

/** Hands each value of [data] to [block] while this owner is active. */
fun <T> LifecycleOwner.observe(data: LiveData<T>, block: (T) -> Unit) = FlowObserver.observe(this, data, block)
