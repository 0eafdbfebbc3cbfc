/*
 * Loads the OM SDK JS text on the controller's dispatcher into controller.omSdkJs, which becomes
 * null when fetching fails.
 */
package measurement

import kotlinx.coroutines.withContext

internal class InitializeOpenMeasurement(
    private val controller: FriendlyObstructionManager
) {
    suspend operator fun invoke() {
        with(controller) {
            omSdkJs = withContext(dispatcher) {
                FetchOmSdkJsLibrary(omSdkUrl, controller, context).invoke()
            }
        }
    }
}
