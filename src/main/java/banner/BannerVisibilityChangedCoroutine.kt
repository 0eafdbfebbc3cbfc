package banner

import android.view.View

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
        // INVISIBLE and GONE both publish false.
        val isVisible = visible == View.VISIBLE
        presenter.viewModel.publishEventForResult(
            eventName = "containerVisibleChange",
            payload = mapOf("visible" to isVisible)
        )
    }
}
