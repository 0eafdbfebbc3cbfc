/*
 * Binds WebItem rows into ItemWebBinding views. The item equal to the first one is drawn as the
 * add entry with the add-web icon. Every other item gets its icon through Glide, from iconUrl when
 * that is non-empty and otherwise from iconRes. createBinding inflates the row layout and looks up
 * the icon and title by hand. onItemClick and onAddClick are callbacks for the owner to set, and
 * each row's click goes to an ItemViewClickListener built from the item and this adapter.
 */
package ui

import adapter.BaseBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.VBViewHolder
import databinding.ItemWebBinding
import model.WebItem

class WebListAdapter : BaseBindingAdapter<WebItem, ItemWebBinding>() {

    var onItemClick: ((String) -> Unit)? = null
    var onAddClick: (() -> Unit)? = null

    override fun convert(holder: VBViewHolder<ItemWebBinding>, item: WebItem) {
        val binding = holder.binding
        // The match is made by equality with the first item, not by the holder's position.
        if (item == getItem(0)) {
            Glide.with(context).load(R.drawable.ic_add_web)
                    .into(binding.icon)
            binding.title.text = item.name
        } else {
            if (item.iconUrl.isNullOrEmpty()) {
                Glide.with(context).load(item.iconRes)
                        .into(binding.icon)
            } else {
                Glide.with(context).asDrawable().load(item.iconUrl)
                        .into(binding.icon)
            }
            binding.title.text = item.name
        }
        // A new listener is set on every bind, so a recycled row always refers to its current
        // item.
        binding.root.setOnClickListener(ItemViewClickListener(item, this))
    }

    override fun createBinding(group: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_web, group, false)
        var id = R.id.ivIcon
        val icon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivIcon)
        if (icon != null) {
            // id follows the lookup in progress, so the exception names ivIcon when the icon is
            // missing and tvName when only the title is missing.
            id = R.id.tvName
            val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
            if (title != null) {
                return ItemWebBinding(view as ConstraintLayout, icon, title)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

}
