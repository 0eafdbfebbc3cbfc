/*
 * Forwards a click to the dialog's onConfirmClick; when that callback is null, nothing happens.
 */
package app.media

import android.view.View

/** The options dialog's "add to playlist". */
class ConfirmClickListener(private val dialog: OptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onConfirmClick?.invoke()
    }
}
