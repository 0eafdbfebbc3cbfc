// Stand-in for the offer SDK's consent controller (constructor arguments kept, no behaviour).
package consent

import com.draratix.android.sdk.consent.ConsentStatus
import js.JsEngine
import kotlinx.coroutines.CoroutineScope

interface ConsentController {
    val consentStatus: ConsentStatus
}

class DefaultConsentController(
    val jsEngine: JsEngine,
    override val consentStatus: ConsentStatus,
    val scope: CoroutineScope
) : ConsentController
