/*
 * Builds query parameters named userInfoSubmission from the submitted form values plus the
 * controller's platformData and preloadedVastData, then passes their string form to
 * setPlacementId.
 */
package app.draratix.coroutines

import app.query.NamedQueryParams
import app.query.ParameterCollector
import app.query.ParamsMapQuery

suspend fun requiredInfoSubmitCoroutine(
    params: Map<String, String>,
    self: RequiredInfoViewController,
) {
    with(self) {
        activityResultListener.setPlacementId((ParameterCollector(
            ParamsMapQuery(params),
            platformData,
            preloadedVastData,
            NamedQueryParams("userInfoSubmission"))).getParameters().toString())
    }
}
