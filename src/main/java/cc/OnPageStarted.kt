package cc

suspend fun DraraTixWebViewPresenter.onPageStarted(url: String) {
    g.publishEventForResult("onPageStarted", mapOf("url" to url))
}
