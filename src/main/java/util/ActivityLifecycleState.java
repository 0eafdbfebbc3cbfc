/*
 * Holds one static AtomicBoolean, false at class load, that any thread can test and set
 * atomically.
 */
package util;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once the activity lifecycle tracker is registered. */
public class ActivityLifecycleState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
