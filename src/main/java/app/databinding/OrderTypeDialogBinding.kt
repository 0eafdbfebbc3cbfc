/*
 * Binds the sort dialog's radio group and two text buttons by id; a missing id fails at
 * construction through !!.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import com.lorvovia.smartcast.R
import androidx.viewbinding.ViewBinding

/** The sort dialog (dialog_order_type): the sort [group], ascending ([confirm]) and descending ([cancel]). */
class OrderTypeDialogBinding(private val rootView: View) : ViewBinding {
    val group: RadioGroup = rootView.findViewById(R.id.rgOrder)!!
    val confirm: TextView = rootView.findViewById(R.id.tvConfirm)!!
    val cancel: TextView = rootView.findViewById(R.id.tvCancel)!!

    override fun getRoot(): View = rootView

    companion object {
        /**
         * With a null parent, LayoutInflater ignores the layout_ attributes on the XML root, so
         * the root view gets no layout params from them.
         */
        fun inflate(inflater: LayoutInflater) = OrderTypeDialogBinding(inflater.inflate(R.layout.dialog_order_type, null, false))
    }
}
