// Stand-in for the offer SDK's ad state machine (constructor arguments kept, no behaviour).
package statemachine

import js.JsEngine

class AdStateMachine private constructor(
    val jsEngine: JsEngine,
    val distributorId: String,
    val userId: String,
    val adType: String
) {
    companion object {
        fun create(jsEngine: JsEngine, distributorId: String, userId: String, adType: String) =
            AdStateMachine(jsEngine, distributorId, userId, adType)
    }
}
