/*
 * The views are passed in as plain constructor properties, and this class performs no lookups, so
 * the caller must pass views already found in the inflated layout. getRoot returns the
 * ConstraintLayout passed first, as the ViewBinding contract requires.
 */
package bindings

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of the splash layout (activity_splash), as SplashActivity.createBinding finds them. */
class SplashBinding(
    private val rootView: ConstraintLayout,
    val button: Button,
    val imageView: ImageView,
    val layout: LinearLayout,
    val progressBar: ProgressBar,
    val textView: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
