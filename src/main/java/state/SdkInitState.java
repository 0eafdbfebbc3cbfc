/*
 * An AtomicBoolean, so a write on one thread is seen by reads on others.
 */
package state;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once the ad SDK is initialised. */
public class SdkInitState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
