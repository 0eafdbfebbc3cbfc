/*
 * Records the MediaPlayer on the activity's mediaPlayer field once it is prepared, replacing any
 * player stored by an earlier preparation.
 */
package app.player;

import android.media.MediaPlayer;

import com.lorvovia.smartcast.ui.play.PlayActivity;

public final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayActivity activity;

    public PlayPreparedListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer = mp;
    }
}
