/*
 * Responds to cancellation by starting the controller's activity result listener.
 */
package app.draratix.coroutines

suspend fun RequiredInfoViewController.requiredInfoCancelledCoroutine() {
    activityResultListener.start()
}
