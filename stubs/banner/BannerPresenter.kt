// Stands in for the offer SDK's banner presenter (banner.BannerPresenter): only the members the
// banner/* coroutines use.
package banner

import app.presentation.AdViewModel

interface PhotoSaver {
    suspend fun savePhoto(imageUrl: String)
}

sealed class BannerEvent {
    data class SavePhoto(val imageUrl: String) : BannerEvent()
}

class BannerPresenter(val viewModel: AdViewModel, val photoSaver: PhotoSaver?) {
    suspend fun publishEventWithoutParams(eventName: String) {
        viewModel.publishEventForResult(eventName)
    }
}
