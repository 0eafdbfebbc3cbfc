/*
 * Disables the rating view when the intro animation starts and enables it when the animation ends.
 * StarTouchListener checks that flag, so touches are ignored until then, and repeats change
 * nothing.
 */
package vc

import android.view.animation.Animation
import com.lorvovia.smartcast.common.widget.RatingView

/** Told when the last star of the intro has grown in: the bar then takes touches. */
class IntroAnimationListener(private val ratingView: RatingView) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        ratingView.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animation) {
        ratingView.isEnabled = true
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
