/*
 * Any click dismisses the dialog given at construction, whichever view was clicked.
 */
package ui

import android.view.View

/** Closes the add dialog. */
internal class CancelClickListener(private val dialog: InputDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
