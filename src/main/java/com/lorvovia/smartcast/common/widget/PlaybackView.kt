/*
 * A LinearLayout that builds its own speed label in code and passes show or hide requests on to an
 * optional callback.
 */
package com.lorvovia.smartcast.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The player's playback bar: shows the speed, and tells its [callback] when the player is to show or hide. */
class PlaybackView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface Callback {
        fun showPlayer()
        fun hidePlayer()
    }

    var callback: Callback? = null

    /**
     * Created and added during construction, so setSpeedText works as soon as the view exists.
     */
    private val speedText = TextView(context).also { addView(it) }

    fun setSpeedText(text: String) {
        speedText.text = text
    }

    fun setPlayerShown(shown: Boolean) {
        // With no callback set, both branches do nothing.
        if (shown) callback?.showPlayer() else callback?.hidePlayer()
    }
}
