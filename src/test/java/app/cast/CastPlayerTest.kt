package app.cast

import android.app.Application
import android.os.Looper
import com.connectsdk.device.StandInTv
import com.connectsdk.service.DeviceService
import com.connectsdk.service.capability.MediaControl
import com.event.sdk.utils.EventHelper
import com.tencent.mmkv.MMKV
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastPlayerTest {
    private val tv = StandInTv("Living room", DeviceService("DLNA"))
    private val photo = ListItem(path = "/sdcard/DCIM/a.png", title = "a", mimeType = "image/png")
    private val video = ListItem(path = "/sdcard/Movies/b.mp4", title = "b", mimeType = "video/mp4")

    @Before
    fun setUp() {
        MediaServer.hostname = "127.0.0.1"
        CastPlayer.playlist.clear()
        CastPlayer.playIndexData.value = 0
        CastPlayer.stopped = false
        CastPlayer.lastPlayState = MediaControl.PlayStateStatus.Finished
        CastPlayer.device = tv
    }

    @After
    fun tearDown() {
        CastPlayer.stop()
        CastPlayer.device = null
        MediaServer.stop()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun playsTheQueueInOrderAdvancesOnFinishAndStopsOnStop() {
        CastPlayer.addToPlaylist(video)
        CastPlayer.addToPlaylist(photo)
        // addToPlaylist puts each new item at the front, so adding video then photo leaves photo
        // at index 0.
        assertEquals(listOf(photo, video), CastPlayer.playlist)
        assertEquals(listOf(0, 1), CastPlayer.playlist.map { it.index })

        tv.setMediaDuration(60_000)
        CastPlayer.play()
        idle()
        // The first item is a PNG, so the TV is told displayImage rather than playMedia, with a
        // URL on port 8192 that carries the file path and the MIME type.
        assertTrue(tv.told[0], tv.told[0].matches(Regex("displayImage http://.+:8192/sdcard/DCIM/a.png image/png")))
        assertEquals(photo, CastPlayer.itemInfoData.value)

        tv.finishMedia()
        idle()
        assertEquals(1, CastPlayer.playIndexData.value)
        assertTrue(tv.told[1], tv.told[1].matches(Regex("playMedia http://.+:8192/sdcard/Movies/b.mp4 video/mp4")))

        // the poller asks the TV each second; the answers land on the main looper
        Thread.sleep(1200)
        idle()
        assertEquals(60_000L, CastPlayer.durationData.value)
        assertTrue(CastPlayer.positionData.value!! in 0L..60_000L)

        // the last item wraps round to the first
        tv.finishMedia()
        idle()
        assertEquals(0, CastPlayer.playIndexData.value)
        // Three commands so far: the image, the video, and a third for the item at index 0 after
        // wrapping.
        assertEquals(3, tv.told.size)

        CastPlayer.stop()
        idle()
        assertEquals("stop", tv.told.last())
        assertEquals(4, tv.told.size)
        // Stopping adds exactly one stop command and leaves the play index where it was.
        assertEquals(0, CastPlayer.playIndexData.value)
    }

    @Test
    fun queueingAgainMovesTheItemToTheFront() {
        CastPlayer.addToPlaylist(video)
        CastPlayer.addToPlaylist(photo)
        // The copy matches video in everything but title, yet it replaces that entry rather than
        // adding a third, and ends up at the front.
        CastPlayer.addToPlaylist(video.copy(title = "again"))
        assertEquals(listOf("again", "a"), CastPlayer.playlist.map { it.title })
        assertEquals(0, CastPlayer.playIndexData.value)
    }

    @Test
    fun renumberingKeepsThePlayIndexOnThePlayingItem() {
        val third = ListItem(path = "/sdcard/Music/c.mp3", title = "c", mimeType = "video/mp4")
        // Each add goes to the front, giving photo, video, c with indices 0, 1, 2, so play index 2
        // marks c as playing.
        listOf(third, video, photo).forEach { CastPlayer.addToPlaylist(it) }
        CastPlayer.playIndexData.value = 2
        // the playing item (c, index 2) dragged to the top, past b
        CastPlayer.playlist = mutableListOf(third, video, photo)
        CastPlayer.renumberPlaylist()
        assertEquals(listOf("c", "b", "a"), CastPlayer.playlist.map { it.title })
        // After renumbering c has index 0, and the play index follows it from 2 to 0 instead of
        // staying on whatever now sits at position 2.
        assertEquals(0, CastPlayer.playIndexData.value)
    }

    @Test
    fun theAdvertisingIdIsAskedForOnceEvenWhenTheLookupFails() {
        MMKV.initialize(RuntimeEnvironment.getApplication().filesDir.path + "/mmkv")
        // Resetting the flag first means the assertion below shows fetchGaid set it, even though
        // no id reached EventHelper.did.
        AppPreferences.isRequestGaid = false
        GaidFetcher().fetchGaid()
        assertTrue(AppPreferences.isRequestGaid)
        assertNull(EventHelper.did)
    }
}
