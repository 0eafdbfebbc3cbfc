/*
 * A process-wide AtomicBoolean that starts false and can be read and set atomically from any
 * thread.
 */
package event;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once the event SDK is initialised. */
public class EventInitState {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
