// Stands in for the offer SDK's web-view presenter interface (presenter.WebViewPresenter).
package presenter

interface WebViewPresenter {
    fun sendAction(action: String, data: String)
}
