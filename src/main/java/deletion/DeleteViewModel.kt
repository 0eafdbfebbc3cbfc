/*
 * Both actions run in viewModelScope, so they are cancelled when the ViewModel is cleared, and
 * deleteResults is set on the main thread.
 */
package deletion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediaRepository
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.model.dto.toResource
import kotlinx.coroutines.launch
import model.ListItem

/** Rewrites the saved cast queue: [delete] clears it and posts [deleteResults]; [delete] (list) saves the list. */
class DeleteViewModel(private val repository: MediaRepository) : ViewModel() {

    val deleteResults = MutableLiveData<Resource>()

    fun delete() {
        viewModelScope.launch {
            // Each emission of the delete flow is turned into a Resource and set as the value, so
            // observers see one state per emission.
            repository.deleteAll().collect { deleteResults.value = it.toResource() }
        }
    }

    /** Saves [list] as the queue; posts nothing, as the screens call it on each posted success. */
    fun delete(list: List<ListItem>) {
        viewModelScope.launch {
            // toList hands the insert a snapshot, so later changes to the caller's list do not
            // reach it.
            repository.insert(list.toList()).collect { }
        }
    }
}
