/*
 * Wrap a click listener, give the wrapper to the dialog, then call bindTo once the dialog's window
 * exists; from the moment the window detaches, clicks are dropped.
 */
package app.media.cache

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewTreeObserver

/**
 * Hands dialog clicks on to [delegate] and lets go of it once the dialog's window is detached, so a
 * dismissed dialog does not keep its caller alive.
 */
class DialogClickListener(private var delegate: DialogInterface.OnClickListener?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        delegate?.onClick(dialog, which)
    }

    /**
     * If the dialog has no window or decor view yet, the null chain skips registration and the
     * delegate is never released.
     */
    fun bindTo(dialog: Dialog) {
        dialog.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(object : ViewTreeObserver.OnWindowAttachListener {
            override fun onWindowAttached() {}

            override fun onWindowDetached() {
                delegate = null
            }
        })
    }
}
