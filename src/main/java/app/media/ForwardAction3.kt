/*
 * Function object that only runs the callback it was given.
 */
package app.media

class ForwardAction3(val callback: () -> Unit) : () -> Unit {
  override fun invoke() {
    callback()
  }
}
