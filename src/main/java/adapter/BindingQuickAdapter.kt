/*
 * Builds each row holder as a VBViewHolder from createBinding and the binding's root, typed as the
 * library's BaseViewHolder, so subclasses need no binding type parameter.
 */
package adapter

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvovia.smartcast.common.base.VBViewHolder

/** A list adapter whose rows are view bindings made by [createBinding], held in a [VBViewHolder]. */
abstract class BindingQuickAdapter<T> : BaseQuickAdapter<T, BaseViewHolder>(0) {

    abstract fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding = createBinding(parent, viewType)
        return VBViewHolder(binding, binding.root)
    }
}
