package core

import ad.Ad
import adevents.AdEvent
import app.presentation.AdLifecycle
import app.presentation.AdPresentationSource
import app.tracking.EventReporter
import app.tracking.UiComponents
import kotlinx.coroutines.flow.Flow
import network.NetworkConnectionMonitor
import state.AdViewState
import statemachine.AdStateMachine

/** Everything a presenter's view model is built from, in AppModule.createPresenter's order. */
internal class PresenterArgs(
    val applicationModule: ApplicationModule,
    val ad: Ad,
    val adLifecycle: AdLifecycle?,
    val viewingId: String?,
    val placementName: String,
    val catalogFrameParams: String,
    val eventReporter: EventReporter,
    val adEvents: Flow<out AdEvent>?,
    val stateMachine: AdStateMachine,
    val viewState: AdViewState,
    val connectionMonitor: NetworkConnectionMonitor,
    val uiComponents: UiComponents,
    val presentationSource: AdPresentationSource?
)
