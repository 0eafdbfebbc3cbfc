package com.lorvovia.smartcast.ui.image

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.cast.CastPlayer
import app.cast.MediaServer
import app.repository.MediaRepository
import com.connectsdk.device.StandInTv
import com.connectsdk.service.DeviceService
import com.lorvovia.smartcast.model.local.AppDatabase
import com.lorvovia.smartcast.ui.device.DeviceActivity
import databinding.ImageActivityBinding
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import viewmodel.MediaViewModel

@RunWith(RobolectricTestRunner::class)
class ImageActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test instance builds its own in-memory database, which tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val tv = StandInTv("Living room", DeviceService("DLNA"))

    @Before
    fun setUp() {
        // The loopback host is set before the activity builds media URLs; the regex below accepts
        // any host.
        MediaServer.hostname = "127.0.0.1"
        val repository = MediaRepository(MediaLocalDataSource(context, db.pageDao()), Dispatchers.Unconfined)
        loadKoinModules(module(override = true) { viewModel { MediaViewModel(repository) } })
    }

    @After
    fun tearDown() {
        CastPlayer.stop()
        CastPlayer.device = null
        CastPlayer.playlist.clear()
        MediaServer.stop()
        db.close()
    }

    /**
     * Takes the next intent the activity started from Robolectric's record.
     */
    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun castsThePhotoToTheTvStopsAndShowsCastErrors() {
        val photo = ListItem("/sdcard/a.png", "a", "a.png", "image/png")
        val activity = Robolectric.buildActivity(
            ImageActivity::class.java, Intent(context, ImageActivity::class.java).putExtra("media_info", photo)
        ).setup().get()
        val binding = activity.vb as ImageActivityBinding
        binding.castButton.performClick()
        // No TV is set yet, so casting leads to the device picker.
        assertEquals(DeviceActivity::class.java.name, activity.next().component!!.className)

        CastPlayer.device = tv
        binding.castButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first command must be displayImage with an http URL on port 8192 ending in the photo
        // path, followed by the mime type.
        assertTrue(tv.told[0], tv.told[0].matches(Regex("displayImage http://.+:8192/sdcard/a.png image/png")))
        binding.stopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("stop", tv.told.last())

        // Setting castError directly shows its text as a toast.
        activity.imageViewModel.castError.value = "no TV"
        assertEquals("no TV", ShadowToast.getTextOfLatestToast())
    }
}
