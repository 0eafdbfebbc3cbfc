/*
 * Function object whose invoke does nothing, serving as an empty callback.
 */
package ad.callback

object ResumeAction : () -> Unit {
    override fun invoke() {}
}
