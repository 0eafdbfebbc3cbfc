/*
 * Passes dialog.selectedType to onReverseTypeSelected; with no callback set, the click does
 * nothing.
 */
package app.media

import android.view.View

/** The sort dialog's descending button. */
class OrderTypeCancelClickListener(private val dialog: OrderTypeDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onReverseTypeSelected?.invoke(dialog.selectedType)
    }
}
