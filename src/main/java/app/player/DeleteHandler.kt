/*
 * On a successful Result, resubmits the CastPlayer playlist to the play screen's playlist adapter;
 * any other result leaves the list unchanged.
 */
package app.player

import app.cast.CastPlayer
import com.lorvovia.smartcast.ui.play.PlayActivity
import result.Result

class DeleteHandler(private val receiver: PlayActivity) : Function1<Result<*>, Unit> {
        override fun invoke(result: Result<*>) {
            receiver.apply {
                if (result is Result.Success) {
                    playlistAdapter().submit(CastPlayer.playlist)

                }
            }
        }
    }
