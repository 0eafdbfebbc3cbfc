/*
 * Click handler that restarts the binding's video view from position zero through playFrom,
 * whichever view was clicked.
 */
package app.player;

import android.view.View;

import databinding.ActivityPlayBinding;

public final class RestartClickListener implements View.OnClickListener {
    public final ActivityPlayBinding binding;

    public RestartClickListener(ActivityPlayBinding playBinding) {
        this.binding = playBinding;
    }

    @Override
    public final void onClick(View view) {
        binding.vvPlay.playFrom(0);
    }
}
