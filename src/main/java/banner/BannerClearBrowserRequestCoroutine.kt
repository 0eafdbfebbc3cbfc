package banner

/**
 * Publishes the clear browser request event in the coroutine.
 *
 * Used by: [BannerPresenter.onEvent]
 */
internal class BannerClearBrowserRequestCoroutine(
    private val presenter: BannerPresenter
) {
    suspend operator fun invoke() {
        // Only the event name is published; this request carries no payload.
        presenter.publishEventWithoutParams("clearBrowserRequest")
    }
}
