/*
 * Every tap calls CastPlayer.stop, whichever view was tapped and whatever kind is held.
 */
package imagelisteners

import android.view.View
import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.image.ImageActivity

/** The photo screen's stop button: stops casting. */
class StopClickListener(private val activity: ImageActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        CastPlayer.stop()
    }
}
