/*
 * Restores the saved queue into CastPlayer's shared playlist and casts single items. Results are
 * reported through two LiveData fields, set on the main thread by viewModelScope.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cast.CastPlayer
import app.repository.MediaRepository
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.model.dto.toResource
import kotlinx.coroutines.launch
import model.ListItem
import result.Result

/**
 * The cast queue and casting: [startFetching] puts the saved queue back into CastPlayer ([mediaFetchState]);
 * [cast] plays one item on the connected TV, failures go to [castError].
 */
class MediaViewModel(private val repository: MediaRepository) : ViewModel() {

    val mediaFetchState = MutableLiveData<Resource>()
    val castError = MutableLiveData<String>()

    fun startFetching() {
        // Loading is posted at once, before the query's first result arrives.
        mediaFetchState.value = Resource.Loading
        viewModelScope.launch {
            repository.queryAll().collect {
                if (it is Result.Success) {
                    // The playlist is replaced only on success, so a failed query leaves the
                    // current queue in place.
                    CastPlayer.playlist.clear()
                    CastPlayer.playlist.addAll(it.value)
                }
                mediaFetchState.value = it.toResource()
            }
        }
    }

    fun cast(item: ListItem) {
        // Any exception from adding, resetting stopped or playing becomes castError as its
        // toString text, for example "java.lang.IllegalStateException: message".
        try {
            CastPlayer.addToPlaylist(item)
            CastPlayer.stopped = false
            CastPlayer.play()
        } catch (ex: Exception) {
            castError.value = ex.toString()
        }
    }
}
