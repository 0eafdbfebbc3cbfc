package com.lorvovia.smartcast.ui.control

import ad.callback.InterstitialHolder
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
import com.connectsdk.service.capability.MediaControl
import com.lorvovia.smartcast.model.local.AppDatabase
import control.RepeatModeClickListener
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
import sd.ControlViewModel
import java.io.File

/**
 * Native graphics mode lets png draw the views into real pixels for the screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ControlActivityTest {
    private val tv = StandInTv("Living room", DeviceService("DLNA"))
    private val a = ListItem(path = "/sdcard/Movies/a.mp4", title = "a", mimeType = "video/mp4")
    private val b = ListItem(path = "/sdcard/Movies/b.mp4", title = "b", mimeType = "video/mp4")
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // A fresh in-memory database per test, with main-thread queries allowed because the
        // Unconfined dispatcher below runs repository work right where it is called.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MediaRepository(MediaLocalDataSource(RuntimeEnvironment.getApplication(), db.pageDao()), Dispatchers.Unconfined)
        loadKoinModules(module(override = true) { viewModel { ControlViewModel(repository) } })
        MediaServer.hostname = "127.0.0.1"
        // CastPlayer state outlives a test, so the queue, index and last play state are reset
        // before the TV and the two items are set; the asserts expect a first, at index 0, and b
        // after it.
        CastPlayer.playlist.clear()
        CastPlayer.playIndexData.value = 0
        CastPlayer.lastPlayState = MediaControl.PlayStateStatus.Finished
        CastPlayer.device = tv
        CastPlayer.addToPlaylist(b)
        CastPlayer.addToPlaylist(a)
    }

    @After
    fun tearDown() {
        // Undoes every singleton change the tests make, including the repeat toggle and the
        // interstitial, so the next test in this JVM starts from the same state.
        CastPlayer.stop()
        CastPlayer.device = null
        MediaServer.stop()
        RepeatModeClickListener.repeatOne = false
        InterstitialHolder.instance = null
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(): ControlActivity = Robolectric.buildActivity(ControlActivity::class.java).setup().get().also { idle() }

    private fun playing() = tv.told.last().split(" ").let { "${it[0]} ${it[1].substringAfter(":8192")}" }

    /**
     * Draws the view into an ARGB bitmap and writes it as target/<name>.png; the view must already
     * be laid out, since its width and height size the bitmap.
     */
    private fun png(view: View, name: String) {
        val png = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(png))
        File("target/$name.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun screenShowsTheItemSeeksSkipsPausesRepeatsAndStopsOnBack() {
        // 65,000 ms must show on screen as 1:05 and become the seek bar maximum.
        tv.setMediaDuration(65_000)
        val activity = start()
        val vb = activity.binding
        assertEquals("Casting to Living room", vb.tvDevice.text.toString())
        assertEquals("a", vb.tvTitle.text.toString())
        assertEquals("playMedia /sdcard/Movies/a.mp4", playing())

        // A real-time wait, not looper time, after which the main looper is drained before the
        // duration is checked.
        Thread.sleep(1200)
        idle()
        assertEquals("1:05", vb.tvDuration.text.toString())
        assertEquals(65_000, vb.seekBar.max)
        png(vb.root, "control-screen")

        // Calls the seek listener directly as a user change at 30,000 ms, which must reach the TV
        // as a seek to the same value.
        shadowOf(vb.seekBar).onSeekBarChangeListener.onProgressChanged(vb.seekBar.apply { progress = 30_000 }, 30_000, true)
        assertEquals("seek 30000", tv.told.last())

        vb.ivNext.performClick()
        idle()
        assertEquals("playMedia /sdcard/Movies/b.mp4", playing())
        assertEquals("b", vb.tvTitle.text.toString())
        vb.ivPrevious.performClick()
        idle()
        assertEquals("playMedia /sdcard/Movies/a.mp4", playing())
        // before the first item the index wraps to the first
        vb.ivPrevious.performClick()
        idle()
        assertEquals(0, CastPlayer.playIndexData.value)

        // The play button toggles: the first click pauses and marks the button selected, the
        // second resumes.
        vb.ivPlay.performClick()
        idle()
        assertEquals("pause", tv.told.last())
        assertTrue(vb.ivPlay.isSelected)
        vb.ivPlay.performClick()
        idle()
        assertEquals("play", tv.told.last())

        // repeat on: a finished item is cast again; off: the next one follows
        vb.ivRepeat.performClick()
        tv.finishMedia()
        idle()
        assertEquals("playMedia /sdcard/Movies/a.mp4", playing())
        vb.ivRepeat.performClick()
        tv.finishMedia()
        idle()
        assertEquals("playMedia /sdcard/Movies/b.mp4", playing())

        // Back stops the TV, finishes the screen and leaves CastPlayer marked stopped.
        vb.ivBack.performClick()
        idle()
        assertEquals("stop", tv.told.last())
        assertTrue(activity.isFinishing)
        assertTrue(CastPlayer.stopped)
    }

    @Test
    fun queueDialogMovesDeletesAndPlaysRowsAndSavesTheQueue() {
        val activity = start()
        activity.binding.ivList.performClick()
        idle()
        val dialog = activity.queueDialog
        assertTrue(dialog.isShowing)
        assertEquals("2", dialog.binding.tvCount.text.toString())
        val rv = dialog.binding.recyclerView
        val root = dialog.binding.root
        // Measures the dialog at 480 px wide and at most 800 px high, then lays it out so the
        // RecyclerView binds view holders; it is rerun after each change before rows are looked
        // up.
        val lay = {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
            root.layout(0, 0, 480, root.measuredHeight)
        }
        lay()
        png(root, "queue-dialog")

        // drag the playing row (a) below b: the highlight follows a
        dialog.touchCallback.onMoved(rv, rv.findViewHolderForAdapterPosition(0)!!, 0, rv.findViewHolderForAdapterPosition(1)!!, 1, 0, 0)
        idle()
        assertEquals(listOf(b, a), CastPlayer.playlist)
        // After the move each item's index is renumbered to its new position, and the playing
        // index follows a from 0 to 1.
        assertEquals(listOf(0, 1), CastPlayer.playlist.map { it.index })
        assertEquals(1, CastPlayer.playIndexData.value)
        assertEquals(listOf("b", "a"), db.pageDao().getAll().map { it.title })

        lay()
        // Tapping the first row, now b, plays it and sets the index back to 0.
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        assertEquals("playMedia /sdcard/Movies/b.mp4", playing())
        assertEquals(0, CastPlayer.playIndexData.value)

        lay()
        // The delete icon on the second row removes a, which updates the count and the saved queue
        // without stopping playback.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(com.lorvovia.smartcast.R.id.ivDelete)!!.performClick()
        idle()
        assertEquals(listOf(b), CastPlayer.playlist)
        assertEquals("1", dialog.binding.tvCount.text.toString())
        assertEquals(listOf("b"), db.pageDao().getAll().map { it.title })
        assertFalse(CastPlayer.stopped)
    }
}
