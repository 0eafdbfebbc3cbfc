/*
 * Callback contract for lifecycle events, which arrive as plain event-name strings.
 */
package lifecycle

/** Receives the host activity's lifecycle events by name. */
interface LifecycleEventHandler {
    fun onLifecycleEvent(eventName: String)
}
