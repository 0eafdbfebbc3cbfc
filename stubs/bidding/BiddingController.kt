// Stand-in for the offer SDK's bidding controller (constructor arguments kept, no behaviour).
package bidding

import js.JsEngine

interface BiddingController

class DefaultBiddingController(val jsEngine: JsEngine) : BiddingController
