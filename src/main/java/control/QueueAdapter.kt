/*
 * Adapter that shows a queue of MediaInfo entries. It builds each row's binding by hand and paints
 * the row at playIndex red, with all other rows in the primary color. It loads a thumbnail from
 * each item's file path and attaches click listeners built from the adapter plus the item or
 * holder. moveItem swaps two entries for drag reordering and tells the RecyclerView about the
 * move.
 */
package control

import adapter.BindingQuickAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.VBViewHolder
import com.lorvovia.smartcast.model.vo.MediaInfo
import databinding.QueueItemBinding
import java.io.File
import java.util.Collections

class QueueAdapter : BindingQuickAdapter<MediaInfo>() {
    /**
     * -1 matches no adapter position, so no row is highlighted until a real index is assigned.
     */
    var playIndex = -1
    var deleteClickListener: ((MediaInfo) -> Unit)? = null
    var positionClickListener: ((Int) -> Unit)? = null

    /**
     * Locks on the adapter so the swap and its move notification from one call cannot interleave
     * with another call.
     */
    @Synchronized
    fun moveItem(oldPos: Int, newPos: Int) {
        // An out-of-range index, such as -1 from a holder with no position, throws inside swap; it
        // is printed and swallowed, leaving the data and the view unchanged.
        try {
            // Swap exchanges only the two slots; items between them are not shifted. This matches
            // notifyItemMoved when the positions are adjacent, for example 2 and 3.
            Collections.swap(data, oldPos, newPos)
            notifyItemMoved(oldPos, newPos)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun convert(holder: BaseViewHolder, item: MediaInfo) {
        // Any holder that is not a VBViewHolder throws ClassCastException here.
        val vb = (holder as VBViewHolder<QueueItemBinding>)
        // The highlight follows the holder's current position, not the item. After a drag, the red
        // row is whichever row now sits at playIndex.
        if (playIndex != vb.adapterPosition) {
            vb.binding.ivBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_colorPrimaryStatic)
            )
            vb.binding.tvTitle.isSelected = false
        } else {
            vb.binding.ivBackground.setBackgroundColor(
                ContextCompat.getColor(context, R.color.color_colorRed)
            )
            vb.binding.tvTitle.isSelected = true
        }

        Glide.with(context)
            .asDrawable()
            .load(File(item.path))
            .into(vb.binding.ivThumbnail)

        vb.binding.tvTitle.text = item.title
        // Fresh listeners are made on every bind, so a recycled row never keeps the item or holder
        // from its previous bind.
        vb.binding.ivDelete.setOnClickListener(RemoveClickListener(this, item))
        vb.binding.itemLayout.setOnClickListener(PlayClickListener(this, vb))
    }

    // Binds the queue item layout; fails when a required child view is missing
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_queue, parent, false)
        val layout = view as ConstraintLayout
        // missingId is set before each lookup, so if ivImage is absent the chain stops with
        // missingId at R.id.ivImage and the exception names that view.
        var missingId = R.id.ivBackground
        val ivBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackground)
        if (ivBackground != null) {
            missingId = R.id.ivDelete
            val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDelete)
            if (ivDelete != null) {
                missingId = R.id.ivImage
                val ivThumbnail = ViewBindings.findChildViewById<ImageView>(view, R.id.ivImage)
                if (ivThumbnail != null) {
                    missingId = R.id.tvName
                    val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tvName)
                    if (tvTitle != null) {
                        return QueueItemBinding(layout, layout, ivBackground, ivDelete, ivThumbnail, tvTitle)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
