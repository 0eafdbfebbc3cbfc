/*
 * Runs both repository calls in viewModelScope, so they stop when the ViewModel is cleared; only
 * refreshQueue reports back.
 */
package sd

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediaRepository
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.model.dto.toResource
import kotlinx.coroutines.launch
import model.ListItem

/**
 * The saved cast queue behind the control screen: [refreshQueue] clears the saved rows and posts the outcome to
 * [deletedItem]; [updateQueue] saves the list.
 */
open class ControlViewModel(private val repository: MediaRepository) : ViewModel() {

    val deletedItem = MutableLiveData<Resource>()

    fun refreshQueue() {
        viewModelScope.launch {
            // Setting value directly needs the main thread, which viewModelScope's dispatcher
            // supplies.
            repository.deleteAll().collect { deletedItem.value = it.toResource() }
        }
    }

    fun updateQueue(list: List<ListItem>) {
        viewModelScope.launch {
            // The list is copied first, and the empty collect is what makes the cold flow run.
            repository.insert(list.toList()).collect { }
        }
    }
}
