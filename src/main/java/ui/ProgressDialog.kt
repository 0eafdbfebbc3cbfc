package ui

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBindings
import com.lorvovia.smartcast.R

class ProgressDialog(context: Context) :
    Dialog(context, 2131951982) {

    init {
        val view = layoutInflater.inflate(2131558483, null, false)
        // The progress bar is not kept; this check only makes construction throw when the layout
        // lacks it.
        if (ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar) == null) {
            val resourceName = view.resources.getResourceName(R.id.progressBar)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        setContentView(view as LinearLayout)
    }
}
