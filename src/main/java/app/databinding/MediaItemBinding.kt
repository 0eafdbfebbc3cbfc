/*
 * Hand-written view binding for item_media: the constructor finds each row view by id once, and !!
 * makes a layout missing one of these ids fail with a NullPointerException at construction rather
 * than on first use.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lorvovia.smartcast.R
import androidx.viewbinding.ViewBinding

/** A row of the media list (item_media). */
class MediaItemBinding(private val rootView: View) : ViewBinding {
    val layout: View = rootView.findViewById(R.id.clMedia)!!
    val thumbnail: ImageView = rootView.findViewById(R.id.ivThumbnail)!!
    val placeholder: ImageView = rootView.findViewById(R.id.ivPlaceholder)!!
    val icon: ImageView = rootView.findViewById(R.id.ivIcon)!!
    val title: TextView = rootView.findViewById(R.id.tvName)!!
    val moreButton: ImageView = rootView.findViewById(R.id.ivMore)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Pass false when a RecyclerView will attach the row itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            MediaItemBinding(inflater.inflate(R.layout.item_media, parent, attachToParent))
    }
}
