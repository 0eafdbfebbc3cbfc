package cc

suspend fun DraraTixWebViewPresenter.onPageStarted(url: String) {
    g.k("onPageStarted", mapOf("url" to url))
}
