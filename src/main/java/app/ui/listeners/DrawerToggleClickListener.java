package app.ui.listeners;

import android.view.View;

import com.lorvovia.smartcast.common.base.BindingActivity;
import com.lorvovia.smartcast.ui.main.MainActivity;

import databinding.MainBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens or closes the start drawer, respecting its lock mode.
 */
public final class DrawerToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public DrawerToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final BindingActivity activity = this.activity;
        int unset = MainActivity.UNSET;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // 8388611 is Gravity.START. Lock mode 1 means locked closed, and 2 means locked open.
        int lockMode = ((MainBinding) activity.getBinding()).drawerLayout.getDrawerLockMode(8388611);
        // A visible drawer, even a half-slid one, closes unless it is locked open. Otherwise it
        // opens unless locked closed, so a locked-open drawer just gets openDrawer again.
        if (((MainBinding) activity.getBinding()).drawerLayout.isDrawerVisible(8388611) && lockMode != 2) {
            ((MainBinding) activity.getBinding()).drawerLayout.closeDrawer(8388611);
        } else if (lockMode != 1) {
            ((MainBinding) activity.getBinding()).drawerLayout.openDrawer(8388611);
        }
    }
}
