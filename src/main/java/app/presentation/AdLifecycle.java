package app.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Lifecycle operations over an ad.
 */
public interface AdLifecycle {
    /**
     * Indicate the start of an ad presentation.
     *
     * @param callback continuation callback
     */
    Object start(Continuation<? super Unit> callback);

    /**
     * Indicates the end of an ad presentation.
     *
     * @param callback continuation callback
     */
    Object finish(Continuation<? super Unit> callback);

    /**
     * These also take a continuation, so Kotlin callers use them as suspend functions.
     */
    Object setPlacementId(String placementId, Continuation<? super Unit> updated);

    Object setMuted(boolean muted, Continuation<? super Unit> updated);
}
