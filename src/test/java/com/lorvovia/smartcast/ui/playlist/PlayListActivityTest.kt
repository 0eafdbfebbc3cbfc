/*
 * Exercises the cast queue screen over a static cast playlist that setup fills with two items,
 * with the play index reset and the media server host fixed. One test removes a row while a TV is
 * set and checks four results: the queue is renumbered, the count label changes, the remaining
 * item is sent to the TV, and the queue is saved to the in-memory database. The other taps rows
 * first without a TV, then with one, and checks which screen is started. Teardown stops the player
 * and server and clears the device, because all of them are static and would carry into the next
 * test.
 */
package com.lorvovia.smartcast.ui.playlist

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.room.Room
import app.cast.CastPlayer
import app.cast.MediaServer
import app.repository.MediaRepository
import com.connectsdk.device.StandInTv
import com.connectsdk.service.DeviceService
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.model.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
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
class PlayListActivityTest {
    /**
     * Commands sent to this TV are kept in its told list, read below as a command name, a space,
     * then its arguments.
     */
    private val tv = StandInTv("Living room", DeviceService("DLNA"))
    private val a = ListItem(path = "/sdcard/Movies/a.mp4", title = "a", mimeType = "video/mp4")
    private val b = ListItem(path = "/sdcard/Movies/b.mp4", title = "b", mimeType = "video/mp4")
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MediaRepository(MediaLocalDataSource(RuntimeEnvironment.getApplication(), db.pageDao()), Dispatchers.Unconfined)
        // The override makes the activity's view model save the queue to this in-memory database.
        loadKoinModules(module(override = true) { viewModel { PlayListViewModel(repository) } })
        MediaServer.hostname = "127.0.0.1"
        CastPlayer.playlist.clear()
        CastPlayer.playIndexData.value = 0
        // The delete test expects removing row 0 to leave only b, so after these calls a sits in
        // row 0 and b in row 1.
        CastPlayer.addToPlaylist(b)
        CastPlayer.addToPlaylist(a)
    }

    @After
    fun tearDown() {
        CastPlayer.stop()
        CastPlayer.device = null
        MediaServer.stop()
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun removingARowRenumbersRecastsAndSavesTheQueue() {
        // The device is set before the activity is built, so the delete finds a connected TV and
        // recasts.
        CastPlayer.device = tv
        val activity = Robolectric.buildActivity(PlayListActivity::class.java).setup().get()
        val vb = activity.binding
        assertEquals("2", vb.countText.text.toString())
        val png = Bitmap.createBitmap(vb.root.width, vb.root.height, Bitmap.Config.ARGB_8888)
        vb.root.draw(Canvas(png))
        File("target/playlist-screen.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // Row 0 holds a; its delete button removes it from the queue.
        vb.rvPlaylist.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDelete)!!.performClick()
        idle()
        assertEquals(listOf(b), CastPlayer.playlist)
        // With a gone, b moves from index 1 to index 0, so the stored index must be renumbered.
        assertEquals(0, b.index)
        assertEquals("1", vb.countText.text.toString())
        // The last command to the TV must be playMedia carrying b's path, showing the queue was
        // cast again after the delete.
        assertEquals("playMedia", tv.told.last().substringBefore(" "))
        assertEquals(true, tv.told.last().contains("/sdcard/Movies/b.mp4"))
        assertEquals(listOf("b"), db.pageDao().getAll().map { it.title })
    }

    @Test
    fun choosingARowOpensTheControlScreenWithATvAndTheDeviceScreenWithout() {
        val activity = Robolectric.buildActivity(PlayListActivity::class.java).setup().get()
        // With no device set, choosing row 1 still sets the play index to 1, but opens device
        // selection first.
        activity.binding.rvPlaylist.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(1, CastPlayer.playIndexData.value)
        assertEquals("com.lorvovia.smartcast.ui.device.DeviceActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)

        CastPlayer.device = tv
        // Idles before the second tap so work posted earlier has run.
        idle()
        activity.binding.rvPlaylist.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(0, CastPlayer.playIndexData.value)
        assertEquals("com.lorvovia.smartcast.ui.control.ControlActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
