package app.player;

import android.view.View;

import kotlin.jvm.functions.Function1;
import ef.j_2;

public final class SpeedClickListener implements View.OnClickListener {
    public final SpeedAdapter adapter;
    public final float speed;

    /**
     * Each row gets its own listener bound to that row's speed value.
     */
    public SpeedClickListener(SpeedAdapter speedAdapter, float f) {
        this.adapter = speedAdapter;
        this.speed = f;
    }

    @Override
    public final void onClick(View view) {
        SpeedAdapter this$0 = this.adapter;
        float f = this.speed;
        j_2.e(this$0, "this$0");
        // Notifies the listener if one is set, then records the speed and refreshes all rows so
        // they reflect the selection.
        Function1 listener = this$0.getSpeedListener();
        if (listener != null) {
            listener.invoke(Float.valueOf(f));
        }
        this$0.setCurrentSpeed(f);
        this$0.notifyDataSetChanged();
    }
}
