// Stand-in for the offer SDK's presenter event reporter and UI parts (constructor arguments kept, no behaviour).
package app.tracking

import app.events.EventController
import kotlinx.coroutines.CoroutineScope

class EventReporter(val eventController: EventController, val scope: CoroutineScope)

class UiComponents
