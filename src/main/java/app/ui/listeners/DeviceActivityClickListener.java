/*
 * Opens DeviceActivity at once, with no interstitial, after recording a "screen_mirroring" page
 * click.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.lorvovia.smartcast.ui.device.DeviceActivity;
import com.lorvovia.smartcast.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DeviceActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // This is the same page key that ScreenMirroringClickListener records, so both clicks are
        // counted under one name.
        activity.trackPageClick("screen_mirroring");
        Intent intent = new Intent(activity, DeviceActivity.class);
        // The value is stored as an int extra under "cast_type", so a reader must fetch it with
        // getIntExtra.
        intent.putExtra("cast_type", 2);
        activity.startActivity(intent);
    }
}
