/*
 * Builds each row holder from the subclass's createBinding and the binding's root view, instead of
 * from the layout id 0 given to BaseQuickAdapter.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvovia.smartcast.common.base.VBViewHolder

/** A list adapter whose rows are view bindings made by [createBinding]. */
abstract class BaseBindingAdapter<T, VB : ViewBinding> : BaseQuickAdapter<T, VBViewHolder<VB>>(0) {

    abstract fun createBinding(group: ViewGroup, viewType: Int): ViewBinding

    @Suppress("UNCHECKED_CAST")
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        // The cast is unchecked, so createBinding must return the subclass's VB; a wrong type
        // shows up as a ClassCastException only later, where the binding is used as VB.
        val binding = createBinding(parent, viewType) as VB
        return VBViewHolder(binding, binding.root)
    }

    /** Shows [list] itself (not a copy). */
    fun updateList(list: MutableList<T>?) {
        setNewInstance(list)
    }
}
