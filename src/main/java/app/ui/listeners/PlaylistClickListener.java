/*
 * Opens PlayListActivity directly, with no interstitial, after recording a "playlist" page click;
 * DrawerSetupRunnable attaches it to the drawer's playlist row.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.lorvovia.smartcast.ui.main.MainActivity;
import com.lorvovia.smartcast.ui.playlist.PlayListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PlaylistClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PlaylistClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.trackPageClick("playlist");
        // The intent carries no extras, so PlayListActivity receives nothing beyond its class.
        Intent intent = new Intent(activity, PlayListActivity.class);
        activity.startActivity(intent);
    }
}
