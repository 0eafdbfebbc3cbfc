package app.player;

import android.view.View;

import com.lorvovia.smartcast.ui.play.PlayActivity;

import ef.j_2;
import com.blankj.utilcode.util.ScreenUtils;

public final class OrientationClickListener implements View.OnClickListener {
    public final PlayActivity activity;

    public OrientationClickListener(PlayActivity playActivity) {
        this.activity = playActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayActivity this$0 = this.activity;
        int i = PlayActivity.classInit;
        j_2.e(this$0, "this$0");
        // In Android's requested-orientation values 1 is portrait and 0 is landscape, so each
        // click switches to the opposite one.
        if (ScreenUtils.isLandscape()) {
            this$0.setRequestedOrientation(1);
        } else {
            this$0.setRequestedOrientation(0);
        }
    }
}
