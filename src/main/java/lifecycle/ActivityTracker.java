/*
 * A volatile weak reference that any thread can read; it may be null or already cleared.
 */
package lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity last resumed, set by util.ActivityLifecycleTracker.
 */
public class ActivityTracker {
    public static volatile WeakReference<Activity> currentActivityRef;
}
