/*
 * A hand-built ViewBinding: callers pass the inflated root and each child view, and getRoot
 * returns that root. It holds the list's RecyclerView, three labels, two image buttons and a
 * frame, and looks up no views itself.
 */
package bindings

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** The web list (activity_web_list). */
class WebListBinding(
    private val rootView: ConstraintLayout,
    val flNative: FrameLayout,
    val refreshButton: ImageView,
    val castButton: ImageView,
    val recyclerView: RecyclerView,
    val tvTitle: TextView,
    val tvWeb: TextView,
    val tvWebTip: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
