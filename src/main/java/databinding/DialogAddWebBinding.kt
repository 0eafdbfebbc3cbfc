/*
 * Holds the add-site dialog's root together with its name and URL inputs and its cancel and
 * confirm actions. Whoever builds the binding finds and passes in every view.
 */
package databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The add-site dialog (dialog_add_web). */
class DialogAddWebBinding(
    private val rootView: FrameLayout,
    val nameInput: EditText,
    val urlInput: EditText,
    val cancel: TextView,
    val confirm: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
