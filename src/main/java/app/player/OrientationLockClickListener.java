/*
 * Toggles a screen-orientation lock for the play screen from one button. The lock flag lives on
 * PlayActivity, so every listener holding that activity shares it, and the fullscreen icon always
 * mirrors it.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.play.PlayActivity;

import databinding.ActivityPlayBinding;
import com.blankj.utilcode.util.ScreenUtils;

public final class OrientationLockClickListener implements View.OnClickListener {
    public final PlayActivity activity;
    /**
     * The binding must belong to the same activity, because its ivFullscreen icon is what shows
     * the lock state.
     */
    public final ActivityPlayBinding binding;

    public OrientationLockClickListener(PlayActivity playActivity, ActivityPlayBinding playBinding) {
        this.activity = playActivity;
        this.binding = playBinding;
    }

    @Override
    public final void onClick(View view) {
        // Unlocking sets 4, which follows the sensor, and restores the maximize icon; flag and
        // icon must change together.
        if (activity.orientationLocked) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            activity.orientationLocked = false;
            binding.ivFullscreen.setImageResource(R.drawable.ic_maximum);
            return;
        }
        // Locking pins the current orientation (0 landscape, 1 portrait), so the screen stops
        // rotating until the next click.
        if (ScreenUtils.isLandscape()) {
            // SCREEN_ORIENTATION_LANDSCAPE fixes a single landscape direction, so a device held in
            // reverse landscape has its picture turned over when it is locked.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        binding.ivFullscreen.setImageResource(R.drawable.ic_minus);
        activity.orientationLocked = true;
    }
}
