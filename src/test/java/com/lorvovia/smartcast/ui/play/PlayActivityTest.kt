/*
 * Drives the playback screen end to end under Robolectric with native graphics. The activity is
 * built from an intent carrying one video item, and the test taps through pause, restart, speed,
 * mute, rotation, fullscreen, cast and back on the view binding. After each tap it checks the
 * shadow video view, the activity's fields or the shared cast state. Setup gives the activity a
 * view model over an in-memory Room database and empties the static cast playlist and device, so
 * the cast tap starts with an empty queue and no TV.
 */
package com.lorvovia.smartcast.ui.play

import ad.callback.InterstitialHolder
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.cast.CastPlayer
import app.player.SpeedAdapter
import app.repository.MediaRepository
import com.lorvovia.smartcast.model.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayActivityTest {
    /**
     * The cast playlist is later compared with a list holding this item, so the queued entry must
     * equal this value.
     */
    private val video = ListItem(path = "/sdcard/Movies/a.mp4", title = "a", mimeType = "video/mp4")
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // Main-thread queries are allowed because the Unconfined dispatcher below runs repository
        // work on the calling thread, here the test's main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MediaRepository(MediaLocalDataSource(RuntimeEnvironment.getApplication(), db.pageDao()), Dispatchers.Unconfined)
        // Overriding the Koin definition makes the activity's injected view model write to this
        // in-memory database, which the cast step reads back.
        loadKoinModules(module(override = true) { viewModel { PlayViewModel(repository) } })
        // The cast player's playlist and device are static, so items or a device left by another
        // test would change what the cast tap does.
        CastPlayer.playlist.clear()
        CastPlayer.device = null
    }

    @After
    fun tearDown() {
        InterstitialHolder.instance = null
        db.close()
    }

    /**
     * Runs every task posted to the main looper, so work queued by a click finishes before the
     * next assert.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun playerPlaysPausesRestartsChangesSpeedVolumeOrientationAndCasts() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayActivity::class.java).putExtra("media_info", video)
        // setup() takes the activity through create, start and resume, so the video view already
        // has its path and is playing.
        val activity = Robolectric.buildActivity(PlayActivity::class.java, intent).setup().get()
        val vb = activity.binding
        val player = shadowOf(vb.vvPlay)
        assertEquals("/sdcard/Movies/a.mp4", player.videoPath)
        assertTrue(vb.vvPlay.isPlaying)

        val mp = MediaPlayer()
        // Firing the prepared callback by hand gives the activity this player instance, which it
        // is expected to keep and answer by hiding the placeholder.
        player.onPreparedListener.onPrepared(mp)
        assertEquals(mp, activity.mediaPlayer)
        assertEquals(View.GONE, vb.placeholderView.visibility)

        vb.ivPlay.performClick()
        assertFalse(vb.vvPlay.isPlaying)
        vb.ivRestart.performClick()
        assertTrue(vb.vvPlay.isPlaying)
        assertEquals(0, vb.vvPlay.currentPosition)

        // Adapter position 2 is expected to hold the 1.5 entry, as the label and adapter checks
        // show, so reordering the speed list breaks this tap.
        vb.rvSpeed.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("1.5", vb.speedLabel.text.toString())
        assertEquals(View.VISIBLE, vb.speedLabel.visibility)
        assertEquals(1.5f, (vb.rvSpeed.adapter as SpeedAdapter).currentSpeed)
        idle()

        vb.ivVolume.performClick()
        assertTrue(activity.muted)
        vb.ivVolume.performClick()
        assertFalse(activity.muted)

        vb.ivRotate.performClick()
        // 0 is ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, so the rotate tap must request
        // landscape.
        assertEquals(0, activity.requestedOrientation)
        vb.ivFullscreen.performClick()
        assertTrue(activity.orientationLocked)

        // The bitmap takes its size from the laid-out root, and createBitmap throws if either
        // dimension is zero.
        val png = Bitmap.createBitmap(vb.root.width, vb.root.height, Bitmap.Config.ARGB_8888)
        vb.root.draw(Canvas(png))
        File("target/play-screen.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // cast: the item is queued and saved, and with no TV the device screen opens
        vb.ivCast.performClick()
        // Idling lets the queued save reach the database before the playlist and table are read.
        idle()
        assertEquals(listOf(video), CastPlayer.playlist)
        assertEquals(listOf("a"), db.pageDao().getAll().map { it.title })
        assertEquals("com.lorvovia.smartcast.ui.device.DeviceActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        vb.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
