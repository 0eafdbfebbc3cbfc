// Stand-in for the offer SDK's placement controller (constructor arguments kept, no behaviour).
package placement

import app.query.ParameterSource
import js.JsEngine

interface PlacementController

class DefaultPlacementController(val jsEngine: JsEngine, val parameterSource: ParameterSource) : PlacementController
