/*
 * Toggles mute on the play screen: each click flips the activity's muted flag, sets the video
 * view's volume to 0 or 1, and swaps the volume icon.
 */
package app.player;

import android.view.View;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.play.PlayActivity;

import databinding.ActivityPlayBinding;

public final class VolumeClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final ActivityPlayBinding binding;

    public VolumeClickListener(PlayActivity playActivity, ActivityPlayBinding playBinding) {
        this.activity = playActivity;
        this.binding = playBinding;
    }

    @Override
    public final void onClick(View view) {
        // When muted, this sets full volume 1.0 and shows ic_speaker_mute; when not muted, it sets
        // 0.0 and shows ic_speaker.
        if (activity.muted) {
            activity.setVolume(1.0f, binding.vvPlay);
            binding.ivVolume.setImageResource(R.drawable.ic_speaker_mute);
            activity.muted = false;
            return;
        }
        activity.setVolume(0.0f, binding.vvPlay);
        binding.ivVolume.setImageResource(R.drawable.ic_speaker);
        activity.muted = true;
    }
}
