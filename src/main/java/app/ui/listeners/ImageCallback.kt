/*
 * The photo list opens through the main activity's own openMediaList, with the image media type.
 */
package app.ui.listeners

import com.lorvovia.smartcast.ui.media.MediaListActivity
import com.lorvovia.smartcast.ui.main.MainActivity

/** Runs after the main screen's interstitial closes: opens the photo list. */
class ImageCallback(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.openMediaList(MediaListActivity.MEDIA_TYPE_IMAGE)
    }
}
