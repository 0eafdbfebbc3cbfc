/*
 * Groups the photo screen's root with its cast and stop controls, its image, its title and the
 * flNative frame. It looks nothing up, because the caller passes every view in.
 */
package databinding

import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The photo screen (activity_image). */
class ImageActivityBinding(
    private val rootView: ConstraintLayout,
    val castButton: Button,
    val flNative: FrameLayout,
    val stopButton: ImageView,
    val imageView: ImageView,
    val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
