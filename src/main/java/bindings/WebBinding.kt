/*
 * A hand-built ViewBinding: the caller supplies the views it has already found, and getRoot
 * returns the root ConstraintLayout it was given.
 */
package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The web screen (activity_web): [layout] holds the web view. */
class WebBinding(private val rootView: ConstraintLayout, val imageView: ImageView, val layout: LinearLayout) :
    ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
