/*
 * A stateless no-op callback, shared as one object since it holds nothing.
 */
package startup

/** The splash interstitial has finished loading: nothing more to do, it is shown later. */
object LoadedCallback : () -> Unit {
    override fun invoke() {}
}
