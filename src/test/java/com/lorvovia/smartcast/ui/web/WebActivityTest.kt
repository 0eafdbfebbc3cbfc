package com.lorvovia.smartcast.ui.web

import android.app.Application
import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import bindings.WebBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import webagent.WebDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebActivityTest {

    @Test
    fun loadsTheGivenAddressInAWebViewWithItsLoadingDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("web_path", "https://m.youtube.com/watch")
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        val webView = (activity.binding as WebBinding).layout.getChildAt(0) as WebView
        assertEquals("https://m.youtube.com/watch", shadowOf(webView).lastLoadedUrl)
        assertEquals(emptyMap<String, String>(), shadowOf(webView).lastAdditionalHttpHeaders)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WebDialog && dialog.isShowing)
    }
}
