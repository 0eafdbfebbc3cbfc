/*
 * Forwards the opt-out flag to the listener's setMuted, using the dependencies as receiver.
 */
package app.draratix.coroutines

internal suspend fun ControllerDependencies.requiredInfoDismissJob(isOptOut: Boolean) {
    activityResultListener.setMuted(isOptOut)
}
