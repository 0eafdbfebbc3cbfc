/*
 * An interface only; implementations decide how the dialog looks and when the callback runs.
 */
package app.media.cache

import android.app.Activity

/** Shows and dismisses the SDK's error dialog. */
interface ErrorDialogPresenter {
    fun showError(activity: Activity, callback: () -> Unit)

    fun createDialogContext(): Any

    fun isDialogShowing(): Boolean

    fun dismissDialog()
}
