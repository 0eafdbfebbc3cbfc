/*
 * When the drawer's connection row is clicked, starts a device scan through the DeviceScanner
 * singleton, passing the activity and true.
 */
package app.ui.listeners;

import android.view.View;

import com.lorvovia.smartcast.ui.main.MainActivity;

import device.DeviceScanner;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DeviceClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The activity is checked for null before it is handed to the scanner.
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        DeviceScanner.INSTANCE.scan(activity, true);
    }
}
