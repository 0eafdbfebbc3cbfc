// Stand-in for the offer SDK's facade (core.DraraTixController): only the object graph it holds.
package core

internal class DraraTixController(val applicationModule: ApplicationModule)
