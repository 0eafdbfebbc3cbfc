package cc

suspend fun DraraTixWebViewPresenter.onSizeChanged(
    height: Float,
    width: Float
) {
    g.k("webViewSizeChange", mapOf(
        "height" to height,
        "width" to width
    ))
}
