/*
 * Two type aliases; neither adds any behavior to its target.
 */
package app.presentation

/** What core.AppModule calls the presenter factory is the ad view registry. */
typealias PresenterFactory = AdViewProvider

typealias DefaultPresenterFactory = AdViewRegistry
