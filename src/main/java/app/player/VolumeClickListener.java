package app.player;

import android.view.View;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.common.widget.MyVideoView;
import com.lorvovia.smartcast.ui.play.PlayActivity;

import databinding.ActivityPlayBinding;
import ef.j_2;

public final class VolumeClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final ActivityPlayBinding binding;

    public VolumeClickListener(PlayActivity playActivity, ActivityPlayBinding playBinding) {
        this.activity = playActivity;
        this.binding = playBinding;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity this$0 = this.activity;
        ActivityPlayBinding this_run = this.binding;
        int i = PlayActivity.classInit;
        j_2.e(this$0, "this$0");
        j_2.e(this_run, "$this_run");
        // Volume 1.0 restores full level and 0.0 silences; muted, icon and volume change together
        // so the next click reverses them.
        if (this$0.muted) {
            MyVideoView vvPlay = this_run.vvPlay;
            j_2.d(vvPlay, "vvPlay");
            this$0.setVolume(1.0f, vvPlay);
            this_run.ivVolume.setImageResource(R.drawable.ic_speaker_mute);
            this$0.muted = false;
            return;
        }
        MyVideoView vvPlay2 = this_run.vvPlay;
        j_2.d(vvPlay2, "vvPlay");
        this$0.setVolume(0.0f, vvPlay2);
        this_run.ivVolume.setImageResource(R.drawable.ic_speaker);
        this$0.muted = true;
    }
}
