/*
 * Robolectric starts the manifest's App. The test checks that App sets its static instance, starts
 * Koin with the view models, backs preferences with a readable store, enables Crashlytics
 * collection, and registers a Wi-Fi receiver that writes the connection state into
 * AppPreferences.mutableLiveData.
 */
package com.lorvovia.smartcast

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import preferences.AppPreferences
import viewmodel.MainViewModel

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Builds a Wi-Fi network-state broadcast whose NetworkInfo is available, and connected only
     * when the state is CONNECTED.
     */
    private fun wifiState(state: NetworkInfo.DetailedState) =
        Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(
            WifiManager.EXTRA_NETWORK_INFO,
            ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, state == NetworkInfo.DetailedState.CONNECTED)
        )

    @Test
    fun startSetsUpKoinPreferencesAndTheWifiReceiver() {
        // The cast works because no @Config replaces the application, so Robolectric builds the
        // manifest's App.
        val app = RuntimeEnvironment.getApplication() as App
        assertEquals(app, App.instance)
        // Koin holds the app's view models.
        GlobalContext.get().get<MainViewModel>()
        // A stored preference reads back from the MMKV store under the app's data directory.
        AppPreferences.firstLaunch = false
        assertFalse(AppPreferences.firstLaunch)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)

        // The Wi-Fi receiver registered by App follows the network state.
        app.sendBroadcast(wifiState(NetworkInfo.DetailedState.CONNECTED))
        // The broadcast is delivered on the main looper, so the looper is idled before the
        // LiveData is read.
        ShadowLooper.idleMainLooper()
        assertEquals(true, AppPreferences.mutableLiveData.value)
        app.sendBroadcast(wifiState(NetworkInfo.DetailedState.CONNECTING))
        ShadowLooper.idleMainLooper()
        // CONNECTING posts false: only a connected network counts as Wi-Fi on.
        assertEquals(false, AppPreferences.mutableLiveData.value)
    }
}
