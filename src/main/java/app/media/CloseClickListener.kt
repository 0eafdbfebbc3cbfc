package app.media

import android.view.View

/** The options dialog's "cast". */
class CloseClickListener(private val dialog: OptionsDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.onCloseClick?.invoke()
    }
}
