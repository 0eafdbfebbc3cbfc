/*
 * Passes dialog.selectedType to onTypeSelected; with no callback set, the click does nothing.
 */
package app.media

import android.view.View

/** The sort dialog's ascending button. */
class OrderTypeConfirmClickListener(private val dialog: OrderTypeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onTypeSelected?.invoke(dialog.selectedType)
    }
}
