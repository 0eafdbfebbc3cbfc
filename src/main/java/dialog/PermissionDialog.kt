/*
 * A dialog in the CustomDialog style, built from the dialog_permission layout.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.lorvovia.smartcast.R

/** Explains why the app asks for storage access; confirm runs [onConfirm], cancel closes it. */
class PermissionDialog(activity: Activity) : Dialog(activity, R.style.CustomDialog) {
    var onConfirm: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // Confirm does not dismiss the dialog by itself; onConfirm must close it if needed.
        // onConfirm is read at click time, so setting it at any point before the click takes
        // effect.
        findViewById<View>(R.id.tvConfirm).setOnClickListener { onConfirm() }
        findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
