// Stands in for the offer SDK's offer loader and ad state machine (app.events.OfferLoader), which
// the view controllers hand their close reasons and state events to.
package app.events

interface OfferLoader {
    fun dispatch(reason: CloseReason)

    fun dispatchEvent(event: Int)

    fun loadOffer(viewingId: String)

    fun updateState(event: Int) = dispatchEvent(event)

    fun handleEvent(event: Int) = dispatchEvent(event)
}
