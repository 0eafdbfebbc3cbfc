/*
 * When run, attaches click listeners to the navigation drawer's close button and to its home,
 * playlist, connection, share and setting rows. Each view is looked up by id inside the given
 * NavigationView, and every listener gets the same MainActivity. Running it again replaces the
 * earlier listeners rather than adding more, because setOnClickListener keeps only one listener
 * per view.
 */
package app.ui.listeners;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.draratix.coroutines.NavigationClickListener;
import app.draratix.coroutines.ViewClickListener;

import com.google.android.material.navigation.NavigationView;
import com.lorvovia.smartcast.R;
import com.lorvovia.smartcast.ui.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Wires the click listeners of the navigation drawer's items.
 */
public final class DrawerSetupRunnable implements Runnable {

    public final NavigationView navigationView;
    public final MainActivity activity;

    public DrawerSetupRunnable(NavigationView navigationView, MainActivity activity) {
        this.navigationView = navigationView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // NavigationView is a FrameLayout subclass, so findViewById on this local searches only
        // the drawer's own view tree.
        final FrameLayout it = navigationView;
        final MainActivity mainActivity = activity;
        Intrinsics.checkNotNullParameter(it, "$this_run");
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        ImageView closeBtn = it.findViewById(R.id.closeDrawerBtn);
        // Every lookup is null-checked, so a layout that lacks one of these ids leaves that row
        // without a listener instead of throwing.
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new CloseDrawerClickListener(mainActivity));
        }
        LinearLayout llHome = it.findViewById(R.id.llHome);
        if (llHome != null) {
            llHome.setOnClickListener(new ViewClickListener(mainActivity, 1));
        }
        LinearLayout llPlaylist = it.findViewById(R.id.llPlaylist);
        if (llPlaylist != null) {
            llPlaylist.setOnClickListener(new PlaylistClickListener(mainActivity));
        }
        LinearLayout llConnection = it.findViewById(R.id.llConnection);
        if (llConnection != null) {
            llConnection.setOnClickListener(new DeviceClickListener(mainActivity));
        }
        LinearLayout llShare = it.findViewById(R.id.llShare);
        if (llShare != null) {
            llShare.setOnClickListener(new NavigationClickListener(mainActivity, 1));
        }
        LinearLayout llSetting = it.findViewById(R.id.llSetting);
        if (llSetting != null) {
            llSetting.setOnClickListener(new SettingsClickListener(mainActivity));
        }
    }
}
