// Stands in for the offer SDK's required-information screen (not in the tree): the form container,
// the date picker state and the controller its listeners use; the form itself is built by the caller.
package com.draratix.android.sdk.activity

import android.app.DatePickerDialog
import android.view.ViewTreeObserver
import android.widget.DatePicker
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import app.draratix.coroutines.RequiredInfoViewController
import java.util.Calendar

open class DraraTixRequiredInformationActivity : AppCompatActivity() {
    /** The date the picker opens on: year, month, day. */
    class a_2(@JvmField var a: Int, @JvmField var b: Int, @JvmField var c: Int)

    /** Hands the picked date on until the dialog's window is detached. */
    class b_2(@JvmField var listener: DatePickerDialog.OnDateSetListener?) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
            listener?.onDateSet(view, year, month, dayOfMonth)
        }
    }

    val formContainer: LinearLayout by lazy { LinearLayout(this).also { setContentView(it) } }
    var requestSent: Boolean = false
    lateinit var requiredInfoController: RequiredInfoViewController
    @JvmField var g: a_2? = null
    @JvmField var h: Calendar? = null
    @JvmField var k: DatePickerDialog? = null
}

/** Drops the date listener when the picker's window goes away, so the dialog does not keep the screen. */
class b_2(private val listener: DraraTixRequiredInformationActivity.b_2) : ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {}

    override fun onWindowDetached() {
        listener.listener = null
    }
}
