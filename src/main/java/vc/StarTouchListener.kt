/*
 * Turns touches on the star at position into RatingView.animateStar calls: scale 0.8 on press, and
 * 1 on release or cancel.
 */
package vc

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.lorvovia.smartcast.common.widget.RatingView

/** Presses a star in while it is touched; letting go scales it back, which scores it. Ignored during the intro. */
class StarTouchListener(private val ratingView: RatingView, private val position: Int) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Returning false leaves the event unconsumed while the view is disabled.
        if (!ratingView.isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> ratingView.animateStar(view, 0.8f, position)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> ratingView.animateStar(view, 1f, position)
        }
        // Moves and other actions are consumed too, so the view's own touch handling does not run.
        return true
    }
}
