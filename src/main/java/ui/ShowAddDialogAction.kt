package ui

import com.lorvovia.smartcast.ui.web.WebListActivity

/**
 * Show dialog to user to add new web page.
 */
internal class ShowAddDialogAction(private val activity: WebListActivity) : () -> Unit {
    override operator fun invoke() {
        // The handler is attached before showing, so confirm always has a target.
        activity.inputDialog.onConfirm = AddWebPageHandler(activity)
        activity.inputDialog.show()
    }
}
