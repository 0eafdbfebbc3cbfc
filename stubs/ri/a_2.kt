// Stand-in for the offer SDK's obfuscated dialog-presenter type that a provider.Provider gives out:
// the error dialog interface.
package ri

typealias a_2 = app.media.cache.ErrorDialogPresenter
