package app.player;

import android.view.View;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.play.PlayActivity;

import databinding.ActivityPlayBinding;
import ef.j_2;
import com.blankj.utilcode.util.ScreenUtils;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    public final ActivityPlayBinding binding;

    public PlayPauseClickListener(PlayActivity playActivity, ActivityPlayBinding playBinding) {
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
        // Unlocking sets 4, which follows the sensor, and restores the maximize icon; flag and
        // icon must change together.
        if (this$0.orientationLocked) {
            this$0.setRequestedOrientation(4);
            this$0.orientationLocked = false;
            this_run.ivFullscreen.setImageResource(R.drawable.ic_maximum);
            return;
        }
        // Locking pins the current orientation (0 landscape, 1 portrait), so the screen stops
        // rotating until the next click.
        if (ScreenUtils.isLandscape()) {
            this$0.setRequestedOrientation(0);
        } else {
            this$0.setRequestedOrientation(1);
        }
        this_run.ivFullscreen.setImageResource(R.drawable.ic_minus);
        this$0.orientationLocked = true;
    }
}
