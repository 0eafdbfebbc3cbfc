/*
 * A loading dialog that inflates the loading layout, checks that it contains the progress bar and
 * uses its LinearLayout root as content. A missing progress bar throws a NullPointerException
 * naming the resource.
 */
package ui

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.lorvovia.smartcast.R

class ProgressDialog(context: Context) :
    Dialog(context, R.style.WebInputDialog) {

    init {
        val view = layoutInflater.inflate(R.layout.dialog_loading, null, false)
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as LinearLayout)
    }
}
