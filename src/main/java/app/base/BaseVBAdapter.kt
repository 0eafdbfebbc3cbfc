/*
 * Adapter over rows of type Any: onCreateDefViewHolder builds each holder from onCreateViewBinding
 * and the binding's root, and the list property reads the base data or replaces it through
 * setNewInstance; data passed to the constructor is the starting list.
 */
package app.base

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvovia.smartcast.common.base.VBViewHolder

/** A list adapter whose rows are view bindings made by [onCreateViewBinding], held by VBViewHolder. */
abstract class BaseVBAdapter(data: MutableList<Any>? = null) : BaseQuickAdapter<Any, BaseViewHolder>(0, data) {

    abstract fun onCreateViewBinding(parent: ViewGroup, viewType: Int): ViewBinding

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // viewType is passed through, so a subclass can return a different binding for each row
        // type.
        val binding = onCreateViewBinding(parent, viewType)
        return VBViewHolder(binding, binding.root)
    }

    /** The rows shown: the list itself (not a copy), so changes to it show after notifyDataSetChanged. */
    @Suppress("UNCHECKED_CAST")
    var list: MutableList<out Any>?
        get() = data
        set(value) = setNewInstance(value as MutableList<Any>?)
}
