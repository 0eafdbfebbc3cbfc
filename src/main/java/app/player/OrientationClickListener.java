/*
 * Toggles the play screen between portrait and landscape on each click, requesting the opposite of
 * the current screen orientation.
 */
package app.player;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.lorvovia.smartcast.ui.play.PlayActivity;

import com.blankj.utilcode.util.ScreenUtils;

public final class OrientationClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public OrientationClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any state that ScreenUtils does not report as landscape switches to landscape.
        if (ScreenUtils.isLandscape()) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
