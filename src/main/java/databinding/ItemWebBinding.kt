/*
 * Holds a web list tile's root with the icon and title views that the caller found and passed in.
 */
package databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** A tile of the web list (item_web). */
class ItemWebBinding(private val rootView: ConstraintLayout, val icon: ImageView, val title: TextView) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
