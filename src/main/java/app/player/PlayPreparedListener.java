package app.player;

import android.media.MediaPlayer;

import com.lorvovia.smartcast.ui.play.PlayActivity;

import ef.j_2;

public final class PlayPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayActivity activity;

    public PlayPreparedListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        PlayActivity this$0 = this.activity;
        int i = PlayActivity.classInit;
        j_2.e(this$0, "this$0");
        // Keeps the prepared player on the activity so later calls reach this instance, replacing
        // any earlier one.
        this$0.mediaPlayer = mp;
    }
}
