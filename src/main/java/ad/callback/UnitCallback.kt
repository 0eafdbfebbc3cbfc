/*
 * Another no-argument function object whose invoke has an empty body.
 */
package ad.callback

object UnitCallback : () -> Unit {
    override fun invoke() {}
}
