package banner

/**
 * Handles visibility changes for banners.
 *
 * Used by: [BannerPresenter.visibilityChanged]
 */
internal class BannerVisibilityChangedCoroutine(
    private val presenter: BannerPresenter,
    private val visible: Int
) {
    suspend operator fun invoke() {
        // 0 is the value of View.VISIBLE, so INVISIBLE and GONE both publish false.
        val isVisible = visible == 0 // View.VISIBLE
        presenter.viewModel.publishEventForResult(
            eventName = "containerVisibleChange",
            payload = mapOf("visible" to isVisible)
        )
    }
}
