/*
 * Forwards a click to the dialog's onCloseClick; a null callback ignores it.
 */
package app.media

import android.view.View

/** The options dialog's "cast". */
class CloseClickListener(private val dialog: OptionsDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onCloseClick?.invoke()
    }
}
