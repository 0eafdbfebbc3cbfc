/*
 * A single shared no-argument callback whose empty body has no effect.
 */
package startup

/** The splash's native ad has finished loading: it is shown by the next screen. */
object NativeCallback : () -> Unit {
    override fun invoke() {}
}
