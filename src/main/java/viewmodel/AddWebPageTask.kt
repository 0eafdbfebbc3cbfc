/*
 * Derives a base address from the url and takes only the first icon result from the repository. It
 * then inserts a WebItem with that icon and forwards every insert result to the view model's
 * saveResult.
 */
package viewmodel

import android.net.Uri
import kotlinx.coroutines.flow.first
import model.WebItem
import result.Result
import viewmodels.WebListViewModel

/**
 * Saves a site: its icon is looked up on the page at [url], with scheme://authority as the base of the fallback
 * (no icon when that fails), then the row is inserted.
 */
class AddWebPageTask(private val viewModel: WebListViewModel, private val name: String, private val url: String) {

    suspend operator fun invoke() {
        val uri = Uri.parse(url)
        // A url without a scheme or authority puts the text "null" in their place.
        val baseUrl = uri.scheme + "://" + uri.authority
        val icon = when (val result = viewModel.repository.iconPath(url, baseUrl).first()) {
            is Result.Success -> result.value
            is Result.Failure -> ""
        }
        viewModel.repository.insert(WebItem(0, name, url, icon, 0)).collect { viewModel.saveResult.value = it }
    }
}
