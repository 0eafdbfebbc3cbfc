/*
 * Contract for a full-screen ad slot: call load, wait for LoadListener.onFinished whether or not
 * an ad came, then call show with an activity and a reason and expect one CloseListener.close.
 */
package adapi;

import android.app.Activity;

/**
 * One full-screen ad slot: load ahead, then show at a trigger point ("reason").
 */
public interface AdController {
    void load(LoadListener listener);

    void show(Activity activity, String reason, CloseListener listener);

    /** Told when a load ends, with or without an ad. */
    interface LoadListener {
        void onFinished();
    }

    /** Told once when the ad is closed or was not shown. */
    interface CloseListener {
        void close();
    }

    /** Shows the loaded ad. */
    interface ShowAction {
        void execute();
    }
}
