/*
 * Builds a dialog with name and URL fields and cancel and confirm buttons by inflating its layout
 * and binding the four child views by hand. Any missing view stops construction with a
 * NullPointerException naming the resource. An outside touch does not dismiss the dialog, and the
 * two button clicks go to separate listener objects. onConfirm holds a (name, url) callback for
 * the owner to set.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import databinding.DialogAddWebBinding
import com.lorvovia.smartcast.R

class InputDialog(context: Context?) :
    Dialog(context!!, R.style.WebInputDialog) {

    var binding: DialogAddWebBinding? = null
    var onConfirm: ((String, String) -> Unit)? = null

    init {
        val view = layoutInflater.inflate(R.layout.dialog_add_web, null, false)
        // Returns Nothing, so each lookup below with ?: either yields a non-null view or throws.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val nameInput = ViewBindings.findChildViewById<EditText>(view, R.id.etName) ?: missingView(R.id.etName)
        val urlInput = ViewBindings.findChildViewById<EditText>(view, R.id.etUrl) ?: missingView(R.id.etUrl)
        val cancel = ViewBindings.findChildViewById<TextView>(view, R.id.tvCancel) ?: missingView(R.id.tvCancel)
        val confirm = ViewBindings.findChildViewById<TextView>(view, R.id.tvConfirm) ?: missingView(R.id.tvConfirm)
        val root = view as FrameLayout
        binding = DialogAddWebBinding(root, nameInput, urlInput, cancel, confirm)
        setContentView(root)
        setCanceledOnTouchOutside(false)
        binding?.let {
            it.confirm.setOnClickListener(ConfirmClickListener(it, context, this))
            it.cancel.setOnClickListener(CancelClickListener(this))
        }
    }

}
