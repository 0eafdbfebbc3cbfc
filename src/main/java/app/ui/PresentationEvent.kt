package app.ui

/**
 * An event the ad presentation component handles (AdPresentationView.handleEvent).
 */
interface PresentationEvent
