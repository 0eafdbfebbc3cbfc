/*
 * Turns Wi-Fi network-state broadcasts into a shared connected flag: each matching intent sets
 * AppPreferences.mutableLiveData to whether the reported network is connected.
 */
package com.lorvovia.smartcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import preferences.AppPreferences

/**
 * 广播接收器
 */
class WifiConnectReceiver : BroadcastReceiver() {

    /**
     * A null intent or action fails the case-sensitive equals check, so such broadcasts are
     * ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        //wifi状态改变的时候接收通知
        if (intent?.action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION, false)) {
            val networkInfo: NetworkInfo? = intent!!.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO) //Wifi的状态
            AppPreferences.mutableLiveData.value = networkInfo!!.state == NetworkInfo.State.CONNECTED
        }
    }
}
