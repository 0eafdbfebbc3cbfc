/*
 * repository is public so AddWebPageTask can save through it and write saveResult. Each loadData
 * call starts another collection of the local list into webItems, and viewModelScope cancels these
 * collections when the model is cleared.
 */
package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.WebRepository
import kotlinx.coroutines.launch
import model.WebItem
import result.Result

/** The web list: the saved and default sites ([webItems]) and the outcome of saving one ([saveResult]). */
class WebListViewModel(val repository: WebRepository) : ViewModel() {

    val webItems = MutableLiveData<Result<MutableList<WebItem>>>()
    val saveResult = MutableLiveData<Result<Long>>()

    fun loadData() {
        viewModelScope.launch {
            repository.localWebList().collect { webItems.value = it }
        }
    }
}
