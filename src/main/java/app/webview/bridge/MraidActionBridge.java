/*
 * Exposes MRAID-style calls to a WebView's JavaScript and relays each one to the presenter. Close
 * goes out as an event through DefaultImpls.sendEvent, and every other call goes out as a named
 * action with a string payload through WebViewPresenter.sendAction. Those action calls cast host,
 * so a host that is not a WebViewPresenter throws ClassCastException.
 */
package app.webview.bridge;

import android.webkit.JavascriptInterface;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import presenter.WebViewPresenter;
import presenter.WebViewPresenterHost;

/**
 * Receives MRAID calls from the ad page's JavaScript and forwards them to the web view presenter.
 */
public final class MraidActionBridge {

    public final WebViewPresenterHost host;

    public MraidActionBridge(WebViewPresenterHost host) {
        this.host = host;
    }

    @JavascriptInterface
    public final void close() {
        WebViewPresenterHost.DefaultImpls.sendEvent(host, "close");
    }

    @JavascriptInterface
    public final void createCalendarEvent(String params) {
        // A null string from the page fails checkNotNullParameter, and nothing is sent.
        Intrinsics.checkNotNullParameter(params, "params");
        ((WebViewPresenter) host).sendAction("createCalendarEvent", params);
    }

    @JavascriptInterface
    public final void open(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ((WebViewPresenter) host).sendAction("open", url);
    }

    @JavascriptInterface
    public final void playVideo(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        ((WebViewPresenter) host).sendAction("playVideo", url);
    }

    @JavascriptInterface
    public final void storePicture(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        ((WebViewPresenter) host).sendAction("storePicture", uri);
    }

    /**
     * The flag is sent as the text "true" or "false".
     */
    @JavascriptInterface
    public final void useCustomClose(boolean flag) {
        ((WebViewPresenter) host).sendAction("useCustomClose", String.valueOf(flag));
    }

    @JavascriptInterface
    public final void setOrientationProperties(boolean allowOrientationChange, String forceOrientation) {
        Intrinsics.checkNotNullParameter(forceOrientation, "forceOrientation");
        // Both values go into the JSON as strings, and the second key is forceOrientationChange
        // even though the parameter is forceOrientation: (true, "portrait") sends
        // {"allowOrientationChange":"true","forceOrientationChange":"portrait"}.
        Map<String, String> params = MapsKt.mapOf(
                new Pair<>("allowOrientationChange", String.valueOf(allowOrientationChange)),
                new Pair<>("forceOrientationChange", forceOrientation));
        JSONObject json = new JSONObject(params);
        ((WebViewPresenter) host).sendAction("setOrientationProperties", json.toString());
    }
}
