/*
 * Shows each cast error message from the photo screen as a short toast over that activity.
 */
package imagelisteners

import android.widget.Toast
import com.lorvovia.smartcast.ui.image.ImageActivity

/** Shows a cast failure of the photo screen. */
class CastErrorObserver(private val activity: ImageActivity) : (String) -> Unit {
    override fun invoke(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
