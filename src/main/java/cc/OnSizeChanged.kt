package cc

suspend fun DraraTixWebViewPresenter.onSizeChanged(
    height: Float,
    width: Float
) {
    g.publishEventForResult("webViewSizeChange", mapOf(
        "height" to height,
        "width" to width
    ))
}
