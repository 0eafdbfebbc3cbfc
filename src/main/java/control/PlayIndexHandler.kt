/*
 * Unlike the next and previous buttons, this sets an absolute index rather than stepping; stopped
 * is cleared before play().
 */
package control

import app.cast.CastPlayer

/**
 * Takes a playlist index, makes it the current one and restarts playback.
 */
object PlayIndexHandler : (Int) -> Unit {
    override fun invoke(value: Int) {
        CastPlayer.playIndexData.value = value
        CastPlayer.stopped = false
        CastPlayer.play()
    }
}
