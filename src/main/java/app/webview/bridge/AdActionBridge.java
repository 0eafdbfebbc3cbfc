/*
 * Exposes methods to JavaScript in a WebView and turns each call into a message for the presenter.
 * Calls without data go through WebViewPresenterHost.DefaultImpls.sendEvent with a fixed event
 * name. Calls with data go through WebViewPresenter.sendAction with a name and a string payload,
 * so host must be a WebViewPresenter or those calls throw ClassCastException. Android invokes
 * these methods on a WebView background thread, not the UI thread.
 */
package app.webview.bridge;

import android.webkit.JavascriptInterface;

import kotlin.jvm.internal.Intrinsics;

import presenter.WebViewPresenter;
import presenter.WebViewPresenterHost;

/**
 * Receives calls from the ad page's JavaScript and forwards them to the web view presenter.
 */
public final class AdActionBridge {

    public final WebViewPresenterHost host;

    public AdActionBridge(WebViewPresenterHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public void abort(String context) {
        // A null argument from the page fails checkNotNullParameter before anything is sent, and
        // the same holds for every string-taking method below.
        Intrinsics.checkNotNullParameter(context, "context");
        ((WebViewPresenter) host).sendAction("abort", context);
    }

    @JavascriptInterface
    public void adDidComplete() {
        // The event string is written separately from the method name, so renaming a method
        // changes what the page must call but not what the presenter receives.
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "adDidComplete");
    }

    @JavascriptInterface
    public void closeAd() {
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "closeAd");
    }

    @JavascriptInterface
    public void endOMSession() {
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "endOMSession");
    }

    @JavascriptInterface
    public void pageReady() {
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "pageReady");
    }

    @JavascriptInterface
    public void payoutComplete() {
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "payoutComplete");
    }

    @JavascriptInterface
    public void presentDialog(String presentDialogJsonString) {
        Intrinsics.checkNotNullParameter(presentDialogJsonString, "presentDialogJsonString");
        ((WebViewPresenter) host).sendAction("presentDialog", presentDialogJsonString);
    }

    /**
     * The boolean is sent as the text "true" or "false", because sendAction takes only strings.
     */
    @JavascriptInterface
    public void setClosable(boolean flag) {
        ((WebViewPresenter) host).sendAction("setClosable", String.valueOf(flag));
    }

    @JavascriptInterface
    public void setRecoveryPostParameters(String params) {
        Intrinsics.checkNotNullParameter(params, "params");
        ((WebViewPresenter) host).sendAction("setRecoveryPostParameters", params);
    }

    @JavascriptInterface
    public void setTrampoline(String trampoline) {
        Intrinsics.checkNotNullParameter(trampoline, "trampoline");
        ((WebViewPresenter) host).sendAction("setTrampoline", trampoline);
    }

    @JavascriptInterface
    public void startOMSession(String sessionData) {
        Intrinsics.checkNotNullParameter(sessionData, "sessionData");
        ((WebViewPresenter) host).sendAction("startOMSession", sessionData);
    }

    @JavascriptInterface
    public void startWebtraffic(String webTrafficJsonString) {
        Intrinsics.checkNotNullParameter(webTrafficJsonString, "webTrafficJsonString");
        ((WebViewPresenter) host).sendAction("startWebtraffic", webTrafficJsonString);
    }
}
