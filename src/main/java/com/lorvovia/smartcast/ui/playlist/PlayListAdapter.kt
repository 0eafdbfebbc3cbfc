/*
 * convert marks a row red when its position equals CastPlayer.playIndexData and otherwise gives it
 * the static primary colour. It then sets the title and hooks both clicks to the optional
 * listeners. createBinding inflates item_queue and builds QueueItemBinding by hand from views
 * looked up by id.
 */
package com.lorvovia.smartcast.ui.playlist

import adapter.BaseBindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.cast.CastPlayer
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.VBViewHolder
import databinding.QueueItemBinding
import model.ListItem

/** The rows of the cast queue: the playing one is marked; a row picks its index, its delete button its item. */
class PlayListAdapter : BaseBindingAdapter<ListItem, QueueItemBinding>() {
    var indexListener: ((Int) -> Unit)? = null
    var removeListener: ((ListItem) -> Unit)? = null

    val items: List<ListItem>
        get() = data

    override fun convert(holder: VBViewHolder<QueueItemBinding>, item: ListItem) {
        // The LiveData value may be null; null never equals a position, so in that case no row is
        // marked.
        val color = if (holder.adapterPosition == CastPlayer.playIndexData.value) R.color.color_colorRed
        else R.color.color_colorPrimaryStatic
        holder.binding.ivBackground.setBackgroundColor(ContextCompat.getColor(context, color))
        holder.binding.tvTitle.text = item.title
        // The item is captured when the row is bound.
        holder.binding.ivDelete.setOnClickListener { removeListener?.invoke(item) }
        // The position is read at click time, not bind time, so it follows rows that have moved;
        // it is -1 (RecyclerView.NO_POSITION) for a row that is being removed.
        holder.binding.itemLayout.setOnClickListener { indexListener?.invoke(holder.adapterPosition) }
    }

    override fun createBinding(group: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(group.context).inflate(R.layout.item_queue, group, false) as ConstraintLayout
        return QueueItemBinding(
            view, view, view.findViewById(R.id.ivBackground), view.findViewById(R.id.ivDelete),
            view.findViewById(R.id.ivImage), view.findViewById(R.id.tvName)
        )
    }
}
