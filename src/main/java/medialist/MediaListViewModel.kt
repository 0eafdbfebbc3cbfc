/*
 * Loads one media type from the repository into a LiveData of Resource states for the list screen.
 */
package medialist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.MediaRepository
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.model.dto.toResource
import kotlinx.coroutines.launch

/** The media list: the local files of one type ([results]). */
class MediaListViewModel(private val repository: MediaRepository) : ViewModel() {

    val results = MutableLiveData<Resource>()

    /** Loads the videos (1), the audio files (2) or else the photos. */
    fun loadMediaList(mediaType: Int) {
        // Loading is set synchronously first, so observers see it before any data arrives.
        results.value = Resource.Loading
        val data = when (mediaType) {
            1 -> repository.videoData()
            2 -> repository.audioData()
            else -> repository.imageData()
        }
        viewModelScope.launch {
            // viewModelScope runs on the main thread, where setting value is allowed. Collecting
            // ends when the view model is cleared.
            data.collect { results.value = it.toResource() }
        }
    }
}
