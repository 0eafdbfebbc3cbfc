/*
 * A VideoView with one added helper that seeks and then starts; @JvmOverloads lets layouts inflate
 * it with a context and attributes.
 */
package com.lorvovia.smartcast.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/** The player's video view. */
class MyVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    VideoView(context, attrs) {

    /** Plays on from [millis]. */
    fun playFrom(millis: Int) {
        seekTo(millis)
        start()
    }
}
