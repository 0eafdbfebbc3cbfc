/*
 * Launches coroutines in the injected scope, which the class uses through delegation, to pass an
 * ad-dismissal flag to the lifecycle listener's muted setting.
 */
package app.draratix.coroutines

import app.presentation.AdLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ad.AdDisplayOptions

internal class NoAdViewController(
    private val activityResultListener: AdLifecycle,
    private val uiComponents: AdDisplayOptions,
    private val scope: CoroutineScope
) : CoroutineScope by scope {
    fun onAdDismissed(isClose: Boolean) {
        // The call returns before setMuted runs, because launch schedules it in the delegated
        // scope.
        launch {
            activityResultListener.setMuted(isClose)
        }
    }
}
