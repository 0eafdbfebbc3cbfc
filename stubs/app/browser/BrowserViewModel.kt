// Stands in for the offer SDK's in-ad browser view models (app.browser): the constructor arguments
// kept, no browser behind them.
package app.browser

import app.eventbus.Subscription
import app.js.JsEngine
import app.presentation.AdViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/** A state the in-ad browser is told of through the event bus. */
open class BrowserState(val name: String)

interface BrowserViewModel {
    val viewModelTarget: String
}

interface BrowserViewModelFactory

class BrowserViewModelImpl(
    val factory: BrowserViewModelFactory,
    val viewModelScript: String,
    val eventFlow: Flow<BrowserState>,
    override val viewModelTarget: String,
    val jsEngine: JsEngine,
    val scope: CoroutineScope,
    val adViewModel: AdViewModel,
    val lifecycleAdapter: AdViewModel,
    val subscription: Subscription
) : BrowserViewModel
