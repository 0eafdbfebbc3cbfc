// Stand-in for the offer SDK's power-save-mode listener: reads the power manager's state.
package com.draratix.android.sdk.powersavemode

import android.content.Context
import android.os.PowerManager
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import powersave.PowerSaveModeListener

class DefaultPowerSaveModeListener(
    private val context: Context,
    private val powerManager: PowerManager,
    private val scope: CoroutineScope
) : PowerSaveModeListener {
    override val isPowerSaveMode: Boolean
        get() = powerManager.isPowerSaveMode

    /** Web views told of power-save changes. */
    val webViews: MutableList<WebView> = mutableListOf()

    fun a(webView: WebView) {
        webViews.add(webView)
    }
}
