package banner

/**
 * Handles [BannerEvent.SavePhoto] in the coroutine.
 *
 * Used by: [BannerPresenter.onEvent]
 */
internal class BannerSavePhotoCoroutine(
    private val presenter: BannerPresenter,
    private val event: BannerEvent
) {
    suspend operator fun invoke() {
        // The cast throws unless the event is SavePhoto; a null photoSaver skips saving.
        presenter.photoSaver?.savePhoto((event as BannerEvent.SavePhoto).imageUrl)
    }
}
