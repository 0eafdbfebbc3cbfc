/*
 * Click handler that closes the play screen by finishing the activity passed to its constructor;
 * the clicked view is ignored.
 */
package app.player;

import android.view.View;

import com.lorvovia.smartcast.ui.play.PlayActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public FinishClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
