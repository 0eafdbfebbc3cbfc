/*
 * Toggles the main screen's start drawer on each click, reading its visibility and its lock mode
 * from the activity's MainBinding at that moment.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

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
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The lock mode is read once and used by both branches below.
        int lockMode = ((MainBinding) activity.getBinding()).drawerLayout.getDrawerLockMode(Gravity.START);
        // A visible drawer that is not locked open is closed; otherwise the drawer is opened
        // unless it is locked closed. So a hidden drawer in LOCK_MODE_LOCKED_CLOSED is left alone,
        // and a visible drawer in LOCK_MODE_LOCKED_OPEN falls through to openDrawer.
        if (((MainBinding) activity.getBinding()).drawerLayout.isDrawerVisible(Gravity.START) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
            ((MainBinding) activity.getBinding()).drawerLayout.closeDrawer(Gravity.START);
        } else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED) {
            ((MainBinding) activity.getBinding()).drawerLayout.openDrawer(Gravity.START);
        }
    }
}
