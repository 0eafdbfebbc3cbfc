package app.player;

import android.view.View;

import com.lorvovia.smartcast.ui.play.PlayActivity;

import databinding.ActivityPlayBinding;
import ef.j_2;

public final class RestartClickListener implements View.OnClickListener {
    public final ActivityPlayBinding binding;

    public RestartClickListener(ActivityPlayBinding playBinding) {
        this.binding = playBinding;
    }

    @Override
    public final void onClick(View view) {
        ActivityPlayBinding this_run = this.binding;
        int i = PlayActivity.classInit;
        j_2.e(this_run, "$this_run");
        // Asks the video view to play from position 0, the start, on every click.
        this_run.vvPlay.playFrom(0);
    }
}
