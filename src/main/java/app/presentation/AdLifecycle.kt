/*
 * All four operations suspend, so callers need a coroutine; start and finish mark the two ends of
 * one presentation.
 */
package app.presentation

/**
 * Lifecycle operations over an ad.
 */
interface AdLifecycle {
    /**
     * Indicate the start of an ad presentation.
     */
    suspend fun start()

    /**
     * Indicates the end of an ad presentation.
     */
    suspend fun finish()

    suspend fun setPlacementId(placementId: String)

    suspend fun setMuted(muted: Boolean)
}
