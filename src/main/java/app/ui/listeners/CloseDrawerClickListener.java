/*
 * Attached by DrawerSetupRunnable to the drawer's close button; each click fetches the drawer
 * layout from the activity's current binding rather than keeping its own reference to it.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.lorvovia.smartcast.common.base.BindingActivity;
import com.lorvovia.smartcast.ui.main.MainActivity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CloseDrawerClickListener implements View.OnClickListener {

    /**
     * Kept for the listener's whole lifetime and read on every click.
     */
    public final MainActivity activity;

    public CloseDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The binding must be a MainBinding. This closes the
        // start-side drawer.
        BindingActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((MainBinding) activity.getBinding()).drawerLayout.closeDrawer(Gravity.START);
    }
}
