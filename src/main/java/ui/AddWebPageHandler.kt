package ui

import androidx.lifecycle.viewModelScope
import com.lorvovia.smartcast.ui.web.WebListActivity
import kotlinx.coroutines.launch
import viewmodel.AddWebPageTask

internal class AddWebPageHandler(private val activity: WebListActivity) : (String, String) -> Unit {
    override operator fun invoke(name: String, url: String) {
        // The progress dialog is shown first; the task runs in viewModelScope, so it is cancelled
        // with the view model.
        activity.progressDialog.show()
        val viewModel = activity.viewModel
        viewModel.viewModelScope.launch {
            AddWebPageTask(viewModel, name, url).invoke()
        }
    }
}
