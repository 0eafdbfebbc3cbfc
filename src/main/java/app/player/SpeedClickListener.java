/*
 * Applies one fixed playback speed when its item is clicked, notifying the adapter's speed
 * listener if one is set and then marking that speed current.
 */
package app.player;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SpeedClickListener implements View.OnClickListener {
    public final SpeedAdapter adapter;
    public final float speed;

    public SpeedClickListener(SpeedAdapter speedAdapter, float speed) {
        this.adapter = speedAdapter;
        this.speed = speed;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = adapter.getSpeedListener();
        if (listener != null) {
            listener.invoke(speed);
        }
        adapter.setCurrentSpeed(speed);
        // Redraws all rows so they pick up the new current speed.
        adapter.notifyDataSetChanged();
    }
}
