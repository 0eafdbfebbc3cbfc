/*
 * Works like the next button with a step of minus one; the !! throws if the shared index has no
 * value yet.
 */
package control

import android.view.View
import app.cast.CastPlayer

/**
 * Casts the item before the current one. Before the first item the index is -1, which play() turns into 0.
 */
object PreviousClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        CastPlayer.playIndexData.value = CastPlayer.playIndexData.value!! - 1
        CastPlayer.stopped = false
        CastPlayer.play()
    }
}
