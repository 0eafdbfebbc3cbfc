package cc

suspend fun DraraTixWebViewPresenter.onPageFinished(url: String) {
    g.publishEventForResult("onPageFinished", mapOf("url" to url))
}
