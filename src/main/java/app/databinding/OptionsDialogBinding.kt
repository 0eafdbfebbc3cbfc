/*
 * Binds the three dialog actions by id, inflated with no parent for the dialog to host; the
 * property names differ from the view ids, and a missing id fails at construction through !!.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.lorvovia.smartcast.R
import androidx.viewbinding.ViewBinding

/** The row options dialog (dialog_options): play ([cancel]), cast ([close]), add to playlist ([confirm]). */
class OptionsDialogBinding(private val rootView: View) : ViewBinding {
    val cancel: TextView = rootView.findViewById(R.id.tvPlay)!!
    val close: TextView = rootView.findViewById(R.id.tvCastTo)!!
    val confirm: TextView = rootView.findViewById(R.id.tvAdd)!!

    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater) = OptionsDialogBinding(inflater.inflate(R.layout.dialog_options, null, false))
    }
}
