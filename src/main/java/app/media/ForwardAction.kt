/*
 * Function object whose invocation just runs the wrapped callback.
 */
package app.media

class ForwardAction(val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
