/*
 * Shows a non-cancelable alert whose message depends on whether the activity has a connected
 * network, and runs a callback when its OK button is pressed. The created dialog is kept in an
 * untyped field, so isDialogShowing and dismissDialog can act on it later. Before showError has
 * run, those two calls do nothing. createDialogContext delegates to the provider given at
 * construction and wraps the result in a ContextHolder.
 */
package dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import app.media.cache.DialogClickListener
import app.media.cache.ErrorDialogPresenter
import com.applovin.mediation.adapters.hyprmx.R
import provider.Provider

class ErrorDialog : Provider, ErrorDialogPresenter {

    /**
     * Holds the last AlertDialog built by showError, or null until the first call.
     */
    private var dialog: Any? = null
    private var provider: Provider? = null

    /**
     * createDialogContext needs a non-null provider, because it dereferences it with !!.
     */
    constructor(provider: Provider? = null) {
        this.provider = provider
    }

    /** The error dialog presents itself. */
    override fun getProvider(): ri.a_2 = this

    override fun showError(activity: Activity, callback: () -> Unit) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // With a connected network the display error message is used; with no active network, or
        // one that is not connected, the no-internet message is used.
        val message = if (networkInfo != null && networkInfo.isConnected) {
            activity.getString(R.string.draratix_ad_display_error)
        } else {
            activity.getString(R.string.draratix_no_internet_error_message)
        }
        val clickListener = DialogClickListener(DialogInterface.OnClickListener { _, _ -> callback() })
        val theDialog =AlertDialog.Builder(activity)
            .setMessage(message)
            .setNegativeButton(activity.getString(android.R.string.ok), clickListener)
            .setCancelable(false)
            .create()
        theDialog.setCanceledOnTouchOutside(false)
        // When the activity is finishing, the dialog is not shown but is still stored, so
        // isDialogShowing then returns false.
        if (!activity.isFinishing) {
            theDialog.show()
        }
        clickListener.bindTo(theDialog)
        dialog = theDialog
    }

    override fun createDialogContext(): Any {
        val context:Context = provider!!.createDialogContext() as Context
        return ContextHolder(context)
    }

    override fun isDialogShowing(): Boolean{
        // The cast holds because only showError assigns this field, and it always assigns an
        // AlertDialog.
        val alertDialog = dialog as AlertDialog?
        return alertDialog?.isShowing ?: false
    }

    override fun dismissDialog(){
        val alertDialog = dialog as AlertDialog?
        alertDialog?.dismiss()
    }
}
