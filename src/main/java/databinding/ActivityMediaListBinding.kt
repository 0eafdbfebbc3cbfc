/*
 * Inflates the media list layout and finds each of its views once, while the binding is built,
 * reading them from the root given to the constructor.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorvovia.smartcast.R

/** The media list (activity_media_list). */
class ActivityMediaListBinding(private val rootView: View) : ViewBinding {
    /**
     * Every lookup ends in !!, so a root that lacks any of these ids throws NullPointerException
     * as the binding is built, not later when the view is used.
     */
    val list: RecyclerView = rootView.findViewById(R.id.rvMedia)!!
    val title: TextView = rootView.findViewById(R.id.tvTitle)!!
    val back: ImageView = rootView.findViewById(R.id.ivBack)!!
    val sort: ImageView = rootView.findViewById(R.id.ivSort)!!
    val search: EditText = rootView.findViewById(R.id.etSearch)!!
    val cast: ImageView = rootView.findViewById(R.id.ivCast)!!
    val flNative: FrameLayout = rootView.findViewById(R.id.flNative)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMediaListBinding(inflater.inflate(R.layout.activity_media_list, null, false))
    }
}
