/*
 * Checks how presentation events become JavaScript. ViewModelBridge runs a bind script, keeps its
 * result as the view-model id, and writes each event as a publishEvent call carrying that id, the
 * number given at construction, the event name and a JSON array of data. Web view and banner
 * presenters publish through the same bridge, and the action bridges forward calls to a host. The
 * file-level suppression lets the tests read members the compiler would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.presentation

import android.view.View
import android.webkit.PermissionRequest
import app.js.JsEngine
import app.webview.bridge.AdActionBridge
import app.webview.bridge.MraidActionBridge
import banner.BannerEvent
import banner.BannerPresenter
import banner.BannerSavePhotoCoroutine
import banner.BannerVisibilityChangedCoroutine
import banner.PhotoSaver
import bridge.JsEvent
import cc.DraraTixWebViewPresenter
import cc.onPermissionRequest
import cc.onRenderProcessGone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import presenter.WebViewPresenter
import presenter.WebViewPresenterHost

/** A JS engine that answers the bind script with "v1" and records every script. */
class RecordingJsEngine : JsEngine {
    /**
     * Every script the bridge runs, in order, so tests compare exact text.
     */
    val scripts = mutableListOf<String>()
    override fun evaluate(script: String): Any? {
        scripts.add(script)
        // Any script containing "bind" answers "v1", which the bridge keeps as its view-model id.
        return if (script.contains("bind")) "v1" else null
    }
    override suspend fun evaluateForResult(script: String): Any? = evaluate(script)
    override fun runCallback(callback: String) {}
}

class ViewModelBridgeTest {
    private val engine = RecordingJsEngine()
    /**
     * The 3 appears as the second argument of every publishEvent. The destroy function is later
     * called with the id.
     */
    private val bridge = ViewModelBridge(engine, 3, "HYPRPresentationController.bindBrowserViewModel('t1');", "HYPRPresentationController.destroyBaseViewModel")

    @Test
    fun publishesEventsToTheBoundViewModel() = runBlocking {
        // bindScript holds the bind result, and the bind script is the first one recorded.
        assertEquals("v1", bridge.bindScript)
        // A null map value is dropped, so the data becomes [{"a":1}]. An event with no data gets
        // []. destroy passes 'v1' to the destroy function.
        bridge.publishEvent("close", linkedMapOf("a" to 1, "b" to null))
        bridge.publishEventForResult("ping")
        bridge.destroy()
        assertEquals(listOf(
            "HYPRPresentationController.bindBrowserViewModel('t1');",
            "HYPRPresentationController.publishEvent('v1', 3, 'close', [{\"a\":1}]);",
            "HYPRPresentationController.publishEvent('v1', 3, 'ping', []);",
            "HYPRPresentationController.destroyBaseViewModel('v1');"), engine.scripts)
    }

    @Test
    fun webViewAndBannerEventsReachTheViewModel() = runBlocking {
        val presenter = DraraTixWebViewPresenter(bridge)
        val request = object : PermissionRequest() {
            override fun getOrigin() = null
            override fun getResources() = arrayOf("camera")
            override fun grant(resources: Array<out String>?) {}
            override fun deny() {}
        }
        // The permission request is published with its resources and permissionId 0. A lost render
        // process is published as onWebViewCrash with no data.
        presenter.onPermissionRequest(request)
        presenter.onRenderProcessGone()
        assertEquals(request, presenter.k[0])
        assertEquals(1, presenter.l)
        val saved = mutableListOf<String>()
        val banner = BannerPresenter(bridge, object : PhotoSaver {
            override suspend fun savePhoto(imageUrl: String) { saved.add(imageUrl) }
        })
        // GONE is published as visible false. The save-photo event goes to PhotoSaver and adds no
        // script.
        BannerVisibilityChangedCoroutine(banner, View.GONE).invoke()
        BannerSavePhotoCoroutine(banner, BannerEvent.SavePhoto("http://127.0.0.1/a.png")).invoke()
        assertEquals(listOf("http://127.0.0.1/a.png"), saved)
        // drop(1) skips the bind script, leaving exactly the three published events.
        assertEquals(listOf(
            "HYPRPresentationController.publishEvent('v1', 3, 'permissionRequest', [{\"permissions\":[\"camera\"],\"permissionId\":0}]);",
            "HYPRPresentationController.publishEvent('v1', 3, 'onWebViewCrash', []);",
            "HYPRPresentationController.publishEvent('v1', 3, 'containerVisibleChange', [{\"visible\":false}]);"),
            engine.scripts.drop(1))
    }

    @Test
    fun jsBridgesForwardActionsAndEvents() {
        val got = mutableListOf<Any>()
        // The host implements both interfaces, recording events as JsEvent objects and actions as
        // "action:data" strings.
        val host = object : WebViewPresenterHost, WebViewPresenter {
            override fun onJsEvent(event: JsEvent) { got.add(event) }
            override fun sendAction(action: String, data: String) { got.add("$action:$data") }
        }
        // presentDialog and setClosable become actions with their data as given. adDidComplete
        // becomes an event message with empty data.
        AdActionBridge(host).run { presentDialog("{}"); setClosable(true); adDidComplete() }
        // Both orientation arguments are written as JSON strings, so true appears as "true". close
        // becomes an event, not an action.
        MraidActionBridge(host).run { setOrientationProperties(true, "portrait"); close() }
        assertEquals(listOf(
            "presentDialog:{}", "setClosable:true", JsEvent.JsEventMessage("adDidComplete", ""),
            "setOrientationProperties:{\"allowOrientationChange\":\"true\",\"forceOrientationChange\":\"portrait\"}",
            JsEvent.JsEventMessage("close", "")), got)
    }
}
