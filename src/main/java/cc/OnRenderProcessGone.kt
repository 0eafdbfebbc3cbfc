package cc

suspend fun DraraTixWebViewPresenter.onRenderProcessGone() {
    this.a("onWebViewCrash")
}
