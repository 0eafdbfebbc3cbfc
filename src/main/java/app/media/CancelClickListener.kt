/*
 * Forwards a click to the dialog's onCancelClick; a null callback ignores it.
 */
package app.media

import android.view.View

/** The options dialog's "play". */
class CancelClickListener(private val dialog: OptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onCancelClick?.invoke()
    }
}
