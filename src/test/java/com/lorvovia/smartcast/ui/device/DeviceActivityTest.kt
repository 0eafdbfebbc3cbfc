package com.lorvovia.smartcast.ui.device

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.cast.CastPlayer
import app.cast.MediaServer
import com.connectsdk.device.StandInTv
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.service.DIALService
import com.connectsdk.service.DeviceService
import com.lorvovia.smartcast.R
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bedroom = StandInTv("Bedroom", DIALService(), DeviceService("DLNA"))
    private val livingRoom = StandInTv("Living room", DeviceService("DLNA"))
    private val appleTv = StandInTv("Apple TV", DeviceService("AirPlay"))

    @Before
    fun setUp() {
        listOf(bedroom, livingRoom, appleTv).forEach { DiscoveryManager.getInstance().addDevice(it) }
        DiscoveryManager.getInstance().start()
    }

    @After
    fun tearDown() {
        // Destroying the discovery singleton drops this test's TVs, and CastPlayer and MediaServer
        // are reset because they outlive the test.
        stopKoin()
        DiscoveryManager.destroy()
        CastPlayer.stop()
        CastPlayer.device = null
        CastPlayer.playlist.clear()
        MediaServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(castType: Int): DeviceActivity {
        val intent = Intent(app, DeviceActivity::class.java).putExtra("cast_type", castType)
        val activity = Robolectric.buildActivity(DeviceActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    /**
     * Lays the device list out at 1080 by 1920 so the RecyclerView creates a row for each item,
     * then reads the shown names in order; other tests call it just to get rows to click.
     */
    private fun listed(activity: DeviceActivity): List<String> {
        val list = activity.binding.rvDevice
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvDeviceName)!!.text.toString() }
    }

    /**
     * Returns the resource id the connect icon's drawable was built from, which tells the
     * connected and disconnected icons apart.
     */
    private fun connectIcon(activity: DeviceActivity) = shadowOf(activity.binding.ivConnect.drawable).createdFromResId

    @Test
    fun listsDialFirstTvsForMirroringAndTheOthersForCastingNeverAirPlay() {
        assertEquals(listOf("Bedroom"), listed(open(0)))

        val casting = open(1)
        assertEquals(listOf("Living room"), listed(casting))
        // With a TV to show, the loading indicator is hidden.
        assertEquals(View.GONE, casting.binding.llLoading.visibility)

        val kitchen = StandInTv("Kitchen", DeviceService("DLNA"))
        DiscoveryManager.getInstance().addDevice(kitchen)
        idle()
        // A TV found after the screen opened is appended at the end, and a removed one drops from
        // the list.
        assertEquals(listOf("Living room", "Kitchen"), listed(casting))

        DiscoveryManager.getInstance().removeDevice(livingRoom)
        idle()
        assertEquals(listOf("Kitchen"), listed(casting))
    }

    @Test
    fun connectsTheChosenTvCastsToItAndForgetsItOnDisconnect() {
        val activity = open(1)
        listed(activity)
        activity.binding.rvDevice.getChildAt(0).performClick()
        idle()
        assertEquals(livingRoom, CastPlayer.device)
        assertEquals(R.drawable.ic_primary_circle_check, connectIcon(activity))

        // A loopback host and a cleared stopped flag let play() send the queued clip; the URL the
        // TV gets ends with port 8192 and the file path.
        MediaServer.hostname = "127.0.0.1"
        CastPlayer.stopped = false
        CastPlayer.addToPlaylist(ListItem(path = "/sdcard/Movies/clip.mp4", title = "clip", mimeType = "video/mp4"))
        CastPlayer.play()
        idle()
        assertTrue(livingRoom.url, livingRoom.url.endsWith(":8192/sdcard/Movies/clip.mp4"))

        // When the connected TV disconnects, CastPlayer forgets it and the icon switches to the
        // off state.
        livingRoom.disconnect()
        idle()
        assertNull(CastPlayer.device)
        assertEquals(R.drawable.ic_primary_circle_off, connectIcon(activity))
    }

    @Test
    fun theFirstTvDroppingAfterASecondWasChosenKeepsTheSecond() {
        val activity = open(1)
        val kitchen = StandInTv("Kitchen", DeviceService("DLNA"))
        DiscoveryManager.getInstance().addDevice(kitchen)
        idle()
        listed(activity)
        activity.binding.rvDevice.getChildAt(0).performClick()
        idle()
        activity.binding.rvDevice.getChildAt(1).performClick()
        idle()
        // Rows are living room, then kitchen; after kitchen is chosen, the earlier TV dropping
        // must not clear the current device.
        livingRoom.disconnect()
        idle()
        assertEquals(kitchen, CastPlayer.device)
    }

    @Test
    fun aClosedDeviceScreenListsNoLaterTv() {
        val screen = Robolectric.buildActivity(DeviceActivity::class.java, Intent(app, DeviceActivity::class.java).putExtra("cast_type", 1)).setup()
        idle()
        // After the screen is destroyed, a newly found TV must leave the adapter at its single
        // living-room row.
        screen.pause().stop().destroy()
        DiscoveryManager.getInstance().addDevice(StandInTv("Kitchen", DeviceService("DLNA")))
        idle()
        assertEquals(1, screen.get().binding.rvDevice.adapter!!.itemCount)
    }

    @Test
    fun showsTheWifiStateAndTheNoDeviceViewAfterTheTimeout() {
        DiscoveryManager.destroy()
        DiscoveryManager.init(app)
        val activity = open(1)
        // The wifi text follows the value of AppPreferences.mutableLiveData at once, with no
        // looper drain between.
        AppPreferences.mutableLiveData.value = true
        assertEquals(app.getString(R.string.connected), activity.binding.tvWifiStatus.text)
        AppPreferences.mutableLiveData.value = false
        assertEquals(app.getString(R.string.no_connection), activity.binding.tvWifiStatus.text)

        assertEquals(View.GONE, activity.binding.layoutNoDevice.root.visibility)
        // Five seconds of looper time with no device shows the no-device view and hides the
        // loading indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(View.VISIBLE, activity.binding.layoutNoDevice.root.visibility)
        assertEquals(View.GONE, activity.binding.llLoading.visibility)
    }
}
