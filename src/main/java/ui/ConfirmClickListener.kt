/*
 * On each click, reads both text fields of the add-site dialog binding and, when both hold text,
 * passes them on through the dialog's onConfirm callback.
 */
package ui

import android.content.Context
import android.view.View
import android.widget.Toast
import com.lorvovia.smartcast.R
import databinding.DialogAddWebBinding

/** Hands the name and the address to the dialog's onConfirm; an empty field is refused with a notice. */
internal class ConfirmClickListener(
    private val binding: DialogAddWebBinding,
    private val context: Context?,
    private val dialog: InputDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = binding.nameInput.text.toString()
        val url = binding.urlInput.text.toString()
        // Text is taken untrimmed, so a field holding only spaces counts as filled.
        if (name.isEmpty() || url.isEmpty()) {
            Toast.makeText(context, R.string.web_input_empty, Toast.LENGTH_SHORT).show()
            return
        }
        // The dialog is not dismissed here, and a null onConfirm makes the click do nothing.
        dialog.onConfirm?.invoke(name, url)
    }
}
