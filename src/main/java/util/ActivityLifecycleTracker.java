/*
 * Wraps the SessionManager singleton in the superclass's lifecycle callbacks and, on every resume,
 * records the resumed activity before the superclass handles it.
 */
package util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import analytics.session.LifecycleCallbacks;
import analytics.session.SessionManager;
import lifecycle.ActivityTracker;

/**
 * The event SDK's session tracking, registered by the app; it also remembers the resumed activity.
 */
public class ActivityLifecycleTracker extends LifecycleCallbacks {
    public ActivityLifecycleTracker() {
        super(SessionManager.getInstance());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A weak reference does not keep a destroyed activity in memory.
        ActivityTracker.currentActivityRef = new WeakReference<>(activity);
        super.onActivityResumed(activity);
    }
}
