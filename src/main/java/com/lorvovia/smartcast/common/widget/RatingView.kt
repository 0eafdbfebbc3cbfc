/*
 * Row of star images that plays a staggered grow-in when it is created and records a score from
 * touches. The constructor reads the star count, spacing and size from attributes. It adds one
 * ImageView per star, starts an intro scale animation on each and attaches a StarTouchListener
 * built with the star's index. animateStar scales one star. When it is called with scale 1, the
 * end of that animation relights the stars up to the given position, stores the score and notifies
 * mOnTouchListener. getScore returns the stored value.
 */
package com.lorvovia.smartcast.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorvovia.smartcast.common.R
import com.blankj.utilcode.util.SizeUtils.dp2px
import vc.IntroAnimationListener
import vc.StarTouchListener

@SuppressLint("Recycle")
class RatingView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    companion object {
        const val defaultStyle = 0
    }

    private var starCount = 5
    private var spacing = dp2px(16f)
    private var starSize = dp2px(25f)
    /**
     * Collects every scale animation this view creates, including one more for each animateStar
     * call.
     */
    private val animations = mutableListOf<Animation>()
    /**
     * Starts at 5 and changes only when a scale-1 animation from animateStar ends.
     */
    private var starScore = 5
    /**
     * Receives the zero-based position, which is one less than the score stored.
     */
    var mOnTouchListener: ((Int) -> Unit)? = null

    init {
        val array =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.RatingView
            )

        // An attribute replaces its default only when it is non-zero: a style of 3 gives three
        // stars, while a missing or 0 style keeps five.
        val style = array.getInteger(R.styleable.RatingView_style, defaultStyle)
        val spacing = array.getDimension(R.styleable.RatingView_space, 0f)
        val starSize = array.getDimension(R.styleable.RatingView_start_size, 0f)

        if (style != 0) {
            starCount = style
        }
        if (spacing != 0f) {
            this.spacing = spacing.toInt()
        }
        if (starSize != 0f) {
            this.starSize = starSize.toInt()
        }
        // Stars are added hidden, with leftMargin spacing on all but the first, so five 25 dp
        // stars with 16 dp spacing span 5×25 + 4×16 = 189 dp.
        for (i in 0 until starCount) {
            val imageView = ImageView(context)
            imageView.setImageResource(R.mipmap.ic_rating_process)
            imageView.visibility = INVISIBLE
            val lp = LayoutParams(this.starSize, this.starSize)
            if (i != 0) {
                lp.leftMargin = this.spacing
            }
            addView(imageView, lp)
        }
        // Each star grows from zero to full size around its centre over 500 ms, starting i×100 ms
        // late, so with five stars the last one ends at 400 + 500 = 900 ms.
        for (i in 0 until starCount) {
            val animation = ScaleAnimation(
                0f,
                1f,
                0f,
                1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            animations.add(animation)
            animation.duration = 500
            //罗列时的动画延时效果
            animation.startOffset = (i * 100).toLong()
            val imageView = getChildAt(i)
            // A star is made visible in the same step that starts its grow-in from zero scale.
            imageView.visibility = VISIBLE
            imageView.startAnimation(animation)
            // Only the last star's animation gets IntroAnimationListener, since that animation
            // starts last.
            if (i == starCount - 1) {
                animation.setAnimationListener(IntroAnimationListener(this))
            }
        }

        for (i in 0 until starCount) {
            getChildAt(i).setOnTouchListener(StarTouchListener(this, i))
        }
    }

    /**
     * Scales the view from its current size to scale around its centre over 200 ms.
     */
    fun animateStar(view: View, scale: Float, position: Int) {
        val animation = ScaleAnimation(
            1f,
            scale,
            1f,
            scale,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        animations.add(animation)
        animation.duration = 200
        // Keeps the end size after the animation instead of snapping back.
        animation.fillAfter = true
        view.startAnimation(animation)
        // Only a scale of 1 commits a choice: position 2 lights stars 0–2, dims stars 3 and 4, and
        // sets the score to 3.
        if (scale == 1F) {
            animation.setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        //点亮按下图标之前的星星
                        for (i in 0 until starCount) {
                            if (i <= position) {
                                (this@RatingView.getChildAt(i) as ImageView).setImageResource(R.mipmap.ic_rating_process)
                            } else {
                                (this@RatingView.getChildAt(i) as ImageView).setImageResource(R.mipmap.ic_rating_normal)
                            }
                        }
                        starScore = position + 1
                        mOnTouchListener?.invoke(position)
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                }
            )
        }
    }

    fun getScore(): Int {
        return starScore
    }
}
