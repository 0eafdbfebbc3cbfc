/*
 * Moves the shared index forward, clears the stopped flag and casts; the !! throws if the index
 * LiveData has no value yet.
 */
package control

import android.view.View
import app.cast.CastPlayer

/**
 * Casts the item after the current one; past the last item play() wraps round to the first.
 */
object NextClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        CastPlayer.playIndexData.value = CastPlayer.playIndexData.value!! + 1
        CastPlayer.stopped = false
        CastPlayer.play()
    }
}
