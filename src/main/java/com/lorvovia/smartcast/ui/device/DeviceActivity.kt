/*
 * Lists cast targets found by Connect SDK discovery and connects the one the user picks. The
 * activity registers itself as a DiscoveryManager listener in init and removes itself in
 * onDestroy. Each reported device that is not AirPlay is filtered by its first service and
 * appended to the injected adapter's list, which the update and remove callbacks keep in step by
 * index. Connection state lives in the shared CastPlayer.device, which connectDevice sets and
 * deviceListener's callbacks set or clear before refreshing the connect icon.
 */
package com.lorvovia.smartcast.ui.device

import ad.callback.NativeAdManager
import app.extractor.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cast.CastPlayer
import ad.callback.NoOpShowCallback
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.common.base.BindingActivity
import databinding.ActivityDeviceBinding
import devicelist.BackClickListener
import devicelist.ConnectTimeoutTimer
import devicelist.DeviceListAdapter
import devicelist.DeviceSelectListener
import flow.FlowObserver
import org.koin.android.ext.android.inject
import preferences.AppPreferences

class DeviceActivity : BindingActivity<ActivityDeviceBinding>(), DiscoveryManagerListener {
    private val deviceAdapter: DeviceListAdapter by inject()
    /**
     * Read from the "cast_type" extra that start puts in; 0 when the extra is absent, and init
     * logs 0 as "screen_mirror".
     */
    private val castType by lazy { intent.getIntExtra("cast_type", 0) }

    /**
     * Single listener instance, so connectDevice can detach it from the previously held device
     * before attaching it to a new one.
     */
    private val deviceListener = object : ConnectableDeviceListener {
        override fun onPairingRequired(
            device: ConnectableDevice,
            service: DeviceService,
            pairingType: DeviceService.PairingType
        ) {
            when (pairingType) {
                DeviceService.PairingType.FIRST_SCREEN -> {
                }
                DeviceService.PairingType.PIN_CODE -> {
                }
                DeviceService.PairingType.MIXED -> {
                }
                DeviceService.PairingType.NONE -> {
                }
                else -> {
                }
            }
        }

        override fun onConnectionFailed(device: ConnectableDevice, error: ServiceCommandError) {
            // Acts on whatever CastPlayer currently holds: detaches this listener, disconnects,
            // clears the shared reference, and the icon then shows the off state.
            if (CastPlayer.device != null) {
                CastPlayer.device?.removeListener(this)
                CastPlayer.device?.disconnect()
                CastPlayer.device = null
                updateConnectIcon()
            }
        }

        override fun onDeviceReady(device: ConnectableDevice) {
            // Sets the same reference connectDevice already stored before calling connect.
            CastPlayer.device = device
            updateConnectIcon()
        }

        override fun onDeviceDisconnected(device: ConnectableDevice) {
            CastPlayer.device = null
            updateConnectIcon()
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice, added: List<String>, removed: List<String>
        ) {
        }
    }

    override fun onDeviceAdded(manager: DiscoveryManager?, device: ConnectableDevice?) {
        if (device != null && device.connectedServiceNames != null) {
            // Any device whose service names contain AIRPLAY in any letter case is dropped.
            // castType 0 passes isDial false and any other value passes true.
            if (!device.connectedServiceNames.toUpperCase().contains("AIRPLAY")) {
                if (castType == 0)
                    addDevice(device, false)
                else
                    addDevice(device, true)
            }
        }
    }


    /**
     * Tracing the check: with isDial false, a device whose first service is not DIAL makes the
     * comparison true and returns, so only DIAL-first devices are added. A device with no services
     * is always skipped.
     */
    private fun addDevice(device: ConnectableDevice, isDial: Boolean) {
        // Mirroring lists devices whose first service is DIAL, casting lists the others
        if (device.services.isNullOrEmpty() || device.services.first() is DIALService == isDial) return
        // Hides the loading and empty views as soon as one device is accepted.
        binding.llLoading.visibility = View.GONE
        binding.layoutNoDevice.root.visibility = View.GONE
        deviceAdapter.devices.add(device)
        deviceAdapter.notifyItemInserted(deviceAdapter.devices.size - 1)
        // On the transition from an empty list to one item, a full refresh is issued on top of the
        // insert.
        if (deviceAdapter.devices.size == 1) {
            deviceAdapter.notifyDataSetChanged()
        }
    }

    override fun onDeviceUpdated(manager: DiscoveryManager?, device: ConnectableDevice?) {
        // Only devices already listed are refreshed; indexOf gives the first matching position.
        if (device != null && deviceAdapter.devices.contains(device)) {
            deviceAdapter.notifyItemChanged(deviceAdapter.devices.indexOf(device))
        }
    }

    override fun onDeviceRemoved(manager: DiscoveryManager?, device: ConnectableDevice?) {
        if (device != null) {
            val index = deviceAdapter.devices.indexOf(device)
            // indexOf returns -1 for an unlisted device, which is ignored.
            if (index != -1 && index < deviceAdapter.devices.size) {
                deviceAdapter.devices.removeAt(index)
                deviceAdapter.notifyItemRemoved(index)
                if (deviceAdapter.devices.size == 0) {
                    deviceAdapter.notifyDataSetChanged()
                }
                // Rebinds the rows after the removed one, since their positions shifted; removing
                // index 1 from five leaves four, so rows 1 to 3 are rebound.
                deviceAdapter.notifyItemRangeChanged(index, deviceAdapter.devices.size - index)
            }
        }
    }

    /**
     * Discovery failures are not shown; the screen keeps its current state.
     */
    override fun onDiscoveryFailed(manager: DiscoveryManager?, error: ServiceCommandError?) {}

    override fun createBinding(): ActivityDeviceBinding {
        return ActivityDeviceBinding.inflate(layoutInflater)
    }

    override fun init() {
        AnalyticsLogger.logEvent("ScreenMirroringLoadingPageView", Bundle().apply {
            putString("type", if(castType == 0) "screen_mirror" else "cast_tv")
        })

        binding.ivBack.setOnClickListener(BackClickListener(this))

        deviceAdapter.selectListener = DeviceSelectListener(this)

        // Runs ConnectTimeoutTimer for 5000 ms, tied to this activity.
        ConnectTimeoutTimer(this, 5000L).start()

        binding.rvDevice.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvDevice.adapter = deviceAdapter

        // Registered after the adapter is attached so discovery callbacks update a bound list;
        // unregistered in onDestroy.
        DiscoveryManager.getInstance().addListener(this)

        // Each Wi-Fi state emitted by AppPreferences.mutableLiveData is passed to
        // handleWifiIsConnect while this activity observes it.
        FlowObserver.observe(this, AppPreferences.mutableLiveData, ::handleWifiIsConnect)
    }

    private fun handleWifiIsConnect(isWifiConnect: Boolean) {
        if (isWifiConnect) {
            binding.ivWifi.setImageResource(R.drawable.ic_wifi)
            binding.tvWifiStatus.text = getString(R.string.connected)
            binding.tvWifiStatus.setTextColor(ContextCompat.getColor(this, R.color.color_green_1))
        } else {
            binding.ivWifi.setImageResource(R.drawable.ic_wifi_3_3)
            binding.tvWifiStatus.text = getString(R.string.no_connection)
            binding.tvWifiStatus.setTextColor(ContextCompat.getColor(this, R.color.color_red))
        }
    }

    /**
     * Reflects only whether CastPlayer.device is non-null, so a device still connecting already
     * shows the check icon.
     */
    private fun updateConnectIcon() {
        binding.ivConnect.setImageResource(
            if (CastPlayer.device == null)
                R.drawable.ic_primary_circle_off
            else
                R.drawable.ic_primary_circle_check
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshed on every resume because CastPlayer.device may have changed while another
        // screen was in front.
        updateConnectIcon()
        NativeAdManager.show("native_device_list", binding.flNative,
            R.layout.layout_native_small,
            R.layout.shimmer_native_small,
            NoOpShowCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        DiscoveryManager.getInstance().removeListener(this)
    }

    companion object {
        fun start(context: Context, castType: Int) {
            context.startActivity(
                Intent(
                    context, DeviceActivity::class.java
                ).putExtra("cast_type", castType)
            )
        }

        /**
         * Replaces the shared device: the old one loses deviceListener and is disconnected, then
         * the new one is stored, gets the listener and starts connecting with a null pairing type.
         * The outcome arrives through deviceListener's callbacks.
         */
        fun connectDevice(activity: DeviceActivity, device: ConnectableDevice) {
            if (CastPlayer.device != null) {
                CastPlayer.device?.removeListener(activity.deviceListener)
                CastPlayer.device?.disconnect()
            }
            CastPlayer.device = device
            device.addListener(activity.deviceListener)
            device.setPairingType(null)
            device.connect()
        }
    }
}
