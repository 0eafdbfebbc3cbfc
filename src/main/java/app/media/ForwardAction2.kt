/*
 * Function object that only forwards its invocation to callback.
 */
package app.media

class ForwardAction2(val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
