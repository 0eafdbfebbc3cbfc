/*
 * Binds ListItem rows, all from one layout, styled by the adapter's fixed mediaType. Image and
 * video rows load their local file into the rounded thumbnail through Glide. Audio rows hide the
 * thumbnail and show a bundled icon instead. Every row also gets its title and two click listeners
 * that carry this adapter and the item.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.base.BaseVBAdapter
import app.common.ItemClickListener
import app.databinding.MediaItemBinding
import app.model.ListItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.VBViewHolder
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_AUDIO
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_IMAGE
import com.lorvovia.smartcast.ui.media.MediaListActivity.Companion.MEDIA_TYPE_VIDEO
import java.io.File

class MediaAdapter(val mediaType: Int) : BaseVBAdapter() {
  /**
   * Built on first use and then shared by all rows: it crops to fill the view, then rounds the
   * corners with a 10-pixel radius.
   */
  private val requestOptions: RequestOptions by lazy {
    RequestOptions().transform(
      CenterCrop(), RoundedCorners(10)
    )
  }

  var clickListener: ((ListItem) -> Unit)? = null
  var moreClickListener: ((ListItem) -> Unit)? = null

  /**
   * The casts throw ClassCastException unless the data holds only ListItem objects and the holders
   * wrap a MediaItemBinding, as onCreateViewBinding supplies.
   */
  override fun convert(viewHolder: BaseViewHolder, item: Any) {
    viewHolder as VBViewHolder<*>
    item as ListItem
    val binding = viewHolder.binding as MediaItemBinding

    // mediaType never changes, so every row takes the same branch; a value other than the three
    // constants leaves the visibility and images untouched.
    when (mediaType) {
      MEDIA_TYPE_IMAGE -> {
        binding.placeholder.visibility = View.GONE
        binding.thumbnail.visibility = View.VISIBLE
        
        Glide.with(context).asDrawable().load(
          File(item.path)
        ).apply(requestOptions).into(binding.thumbnail)
      }
      MEDIA_TYPE_VIDEO -> {
        // 显示占位符图标和缩略图
        binding.placeholder.visibility = View.VISIBLE
        binding.thumbnail.visibility = View.VISIBLE
        
        Glide.with(context).asDrawable().load(
          File(item.path)
        ).apply(requestOptions).into(binding.thumbnail)
      }
      MEDIA_TYPE_AUDIO -> {
        // 音频不显示缩略图
        binding.thumbnail.visibility = View.GONE
        
        Glide.with(context).load(R.drawable.ic_audiotrack).apply(requestOptions).into(binding.icon)
      }
    }
    binding.title.text = item.title
    binding.layout.setOnClickListener(ItemClickListener(this, item, 1))
    binding.moreButton.setOnClickListener(MoreClickListener(this, item))
  }

  override fun onCreateViewBinding(parent: ViewGroup, viewType: Int): ViewBinding {
    // attachToRoot is false because the RecyclerView adds the row view itself.
    return MediaItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
  }
}
