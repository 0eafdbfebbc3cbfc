/*
 * Checks MediaListActivity with files from FakeMediaStore and two view models over an in-memory
 * database: listing, sorting, searching, row taps and the options dialog. Rows are read after the
 * main looper drains, and queue writes are read back from the page table. The fixture lists b, a
 * and c by default, with /sdcard/b.mp4 in the first row and /sdcard/a.mp3 in the second.
 */
package com.lorvovia.smartcast.ui.media

import ad.callback.InterstitialHolder
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.Room
import app.cast.CastPlayer
import app.repository.FakeMediaStore
import app.repository.MediaRepository
import com.connectsdk.device.StandInTv
import com.connectsdk.service.DeviceService
import com.lorvovia.smartcast.R
import com.lorvovia.smartcast.model.local.AppDatabase
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.lorvovia.smartcast.ui.image.ImageActivity
import com.lorvovia.smartcast.ui.play.PlayActivity
import deletion.DeleteViewModel
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import medialist.MediaListViewModel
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaScreensTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val tv = StandInTv("Living room", DeviceService("DLNA"))

    @Before
    fun setUp() {
        // Registers the fake media store before any list screen queries it.
        FakeMediaStore.register()
        val repository = MediaRepository(MediaLocalDataSource(context, db.pageDao()), Dispatchers.Unconfined)
        loadKoinModules(module(override = true) {
            viewModel { MediaListViewModel(repository) }
            viewModel { DeleteViewModel(repository) }
        })
    }

    @After
    fun tearDown() {
        CastPlayer.stop()
        CastPlayer.device = null
        CastPlayer.playlist.clear()
        InterstitialHolder.instance = null
        db.close()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(type: Int): MediaListActivity = Robolectric.buildActivity(
        MediaListActivity::class.java, Intent(context, MediaListActivity::class.java).putExtra("media_type", type)
    ).setup().get()

    /**
     * Titles of the items the activity currently holds, which change without a looper drain.
     */
    private fun MediaListActivity.titles() = items!!.map { it.title }

    /**
     * Drains the looper first so the RecyclerView has bound the row; an unbound position fails on
     * the !!.
     */
    private fun MediaListActivity.row(position: Int): View {
        idle()
        return vb.list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Opens the sort dialog, picks an option and closes it with either button; the asserts show
     * the two buttons give opposite orders for the same key.
     */
    private fun MediaListActivity.sort(option: Int, confirm: Int) {
        vb.sort.performClick()
        assertTrue(orderTypeDialog.isShowing)
        orderTypeDialog.findViewById<View>(option)!!.performClick()
        orderTypeDialog.findViewById<View>(confirm)!!.performClick()
        assertFalse(orderTypeDialog.isShowing)
    }

    private fun Activity.next(): Intent = shadowOf(this).nextStartedActivity

    @Test
    fun listsTheFilesSortsEachWayAndSearchesByTitle() {
        val activity = list(0)
        assertEquals("Photo", activity.vb.title.text)
        assertEquals("a", activity.row(1).findViewById<TextView>(R.id.tvName)!!.text)
        // The default order is b, a, c.
        assertEquals(listOf("b", "a", "c"), activity.titles())

        // By name, confirm gives a, b, c and cancel gives c, b, a; by last view, b, a, c and c, a,
        // b; by size, c, b, a and a, b, c.
        activity.sort(R.id.rbName, R.id.tvConfirm)
        assertEquals(listOf("a", "b", "c"), activity.titles())
        activity.sort(R.id.rbName, R.id.tvCancel)
        assertEquals(listOf("c", "b", "a"), activity.titles())
        activity.sort(R.id.rbLastView, R.id.tvConfirm)
        assertEquals(listOf("b", "a", "c"), activity.titles())
        activity.sort(R.id.rbLastView, R.id.tvCancel)
        assertEquals(listOf("c", "a", "b"), activity.titles())
        activity.sort(R.id.rbSize, R.id.tvConfirm)
        assertEquals(listOf("c", "b", "a"), activity.titles())
        activity.sort(R.id.rbSize, R.id.tvCancel)
        assertEquals(listOf("a", "b", "c"), activity.titles())
        assertEquals("c", activity.row(2).findViewById<TextView>(R.id.tvName)!!.text)

        activity.vb.search.setText("c")
        assertEquals(listOf("c"), activity.titles())
        // The search matches case-sensitively: "c" finds c, "C" finds nothing, and clearing it
        // returns b, a, c rather than the last sort.
        activity.vb.search.setText("C")
        assertEquals(listOf<String>(), activity.titles())
        activity.vb.search.setText("")
        assertEquals(listOf("b", "a", "c"), activity.titles())
    }

    @Test
    fun aRowTapQueuesAndSavesItThenOpensTheDeviceOrTheControlScreen() {
        val activity = list(1)
        activity.row(1).findViewById<View>(R.id.clMedia)!!.performClick()
        idle()
        // With no TV, a tap saves the item to the queue table and opens DeviceActivity with
        // cast_type 1.
        assertEquals(listOf("/sdcard/a.mp3"), db.pageDao().getAll().map { it.path })
        val device = activity.next()
        assertEquals(DeviceActivity::class.java.name, device.component!!.className)
        assertEquals(1, device.getIntExtra("cast_type", 0))

        CastPlayer.device = tv
        activity.row(0).findViewById<View>(R.id.clMedia)!!.performClick()
        idle()
        // With a TV set, the new item is saved in front of the earlier one, and the control screen
        // opens.
        assertEquals(listOf("/sdcard/b.mp4", "/sdcard/a.mp3"), db.pageDao().getAll().map { it.path })
        assertEquals(ControlActivity::class.java.name, activity.next().component!!.className)
    }

    @Test
    fun optionsPlayTheFileOrAddItWithAToast() {
        val photos = list(0)
        photos.row(0).findViewById<View>(R.id.ivMore)!!.performClick()
        // Play in the photo list opens ImageActivity with the row's item as media_info.
        photos.optionsDialog.findViewById<View>(R.id.tvPlay)!!.performClick()
        val image = photos.next()
        assertEquals(ImageActivity::class.java.name, image.component!!.className)
        assertEquals("/sdcard/b.mp4", image.getParcelableExtra<ListItem>("media_info")!!.path)

        photos.row(1).findViewById<View>(R.id.ivMore)!!.performClick()
        photos.optionsDialog.findViewById<View>(R.id.tvAdd)!!.performClick()
        idle()
        // Add saves the second row's item, shows a toast and closes the options dialog.
        assertEquals("Added to the playlist", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("/sdcard/a.mp3"), db.pageDao().getAll().map { it.path })
        assertFalse(photos.optionsDialog.isShowing)

        val videos = list(1)
        videos.row(0).findViewById<View>(R.id.ivMore)!!.performClick()
        videos.optionsDialog.findViewById<View>(R.id.tvPlay)!!.performClick()
        // In the video list the same option opens PlayActivity instead.
        assertEquals(PlayActivity::class.java.name, videos.next().component!!.className)
    }
}
