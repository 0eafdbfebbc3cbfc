// Stands in for the offer SDK's loader of a banner web view (webview.presenter.WebViewLoader) with
// the default-argument form Java callers use: it loads an empty page named after the placement.
package webview.presenter;

import android.webkit.WebView;

public interface WebViewLoader {
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static void load$default(WebView view, String viewModelReceiver, String placementId, int defaultsMask) {
            view.setTag(placementId);
            view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        }
    }
}
