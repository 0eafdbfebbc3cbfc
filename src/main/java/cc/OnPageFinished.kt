package cc

suspend fun DraraTixWebViewPresenter.onPageFinished(url: String) {
    g.k("onPageFinished", mapOf("url" to url))
}
