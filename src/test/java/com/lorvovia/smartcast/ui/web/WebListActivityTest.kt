/*
 * Tests the saved-sites grid under Robolectric. Setup binds the view model to an in-memory history
 * table and a real remote data source, and the helpers start the activity, read tile names from
 * the grid adapter, tap a tile and fill in the add dialog. The grid is expected to show an Add
 * tile first, then stored sites in insertion order, then three built-in sites. A new site is
 * stored with the icon named by its page's shortcut-icon link, or with an empty icon when the page
 * can't be fetched, and an empty field is refused with a toast. Tapping a site opens the web
 * screen, and the cast button opens the device or control screen depending on whether a TV is set.
 */
package com.lorvovia.smartcast.ui.web

import ad.callback.InterstitialHolder
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.webkit.WebView
import androidx.room.Room
import app.cast.CastPlayer
import app.repository.WebRepository
import bindings.WebBinding
import bindings.WebListBinding
import com.connectsdk.device.StandInTv
import com.connectsdk.service.DeviceService
import com.lorvovia.smartcast.model.local.AppDatabase
import com.lorvovia.smartcast.ui.control.ControlActivity
import com.lorvovia.smartcast.ui.device.DeviceActivity
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import local.WebLocalDataSource
import model.WebItem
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import remote.WebRemoteDataSource
import ui.WebListAdapter
import viewmodels.WebListViewModel
import webagent.WebDialog
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebListActivityTest {
    private lateinit var db: AppDatabase
    /**
     * Only the icon test starts a server, so the field is nullable and teardown stops it only when
     * one exists.
     */
    private var server: HttpServer? = null

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = WebRepository(WebLocalDataSource(db.historyDao()), WebRemoteDataSource(), Dispatchers.Unconfined)
        loadKoinModules(module(override = true) { viewModel { WebListViewModel(repository) } })
    }

    @After
    fun tearDown() {
        db.close()
        server?.stop(0)
        InterstitialHolder.instance = null
        // The cast device is static; clearing it keeps the cast-button test's TV out of later
        // tests.
        CastPlayer.device = null
    }

    private fun start(): WebListActivity = Robolectric.buildActivity(WebListActivity::class.java).setup().get()

    private fun WebListActivity.grid() = (binding as WebListBinding).recyclerView

    /**
     * Names come straight from the adapter's data, so the order checked is the order the grid
     * shows.
     */
    private fun WebListActivity.titles() = (grid().adapter as WebListAdapter).data.map { it.name }

    /**
     * Each tap idles the main looper so the tile's click work finishes before the caller asserts.
     */
    private fun WebListActivity.tap(position: Int) {
        grid().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WebListActivity.add(name: String, url: String) {
        // Tile 0 is always the Add tile, which is expected to show the input dialog.
        tap(0)
        assertTrue(inputDialog.isShowing)
        inputDialog.binding!!.nameInput.setText(name)
        inputDialog.binding!!.urlInput.setText(url)
        inputDialog.binding!!.confirm.performClick()
        // Idles so the confirm handler's posted work, including the grid refresh, runs before
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun gridShowsTheAddTileTheStoredSitesAndTheDefaults() {
        db.historyDao().insert(WebItem(0, "Wiki", "https://en.wikipedia.org", "", 0))
        db.historyDao().insert(WebItem(0, "News", "https://news.example.org", "", 0))
        val activity = start()

        assertEquals(listOf("Add", "Wiki", "News", "Youtube", "Google", "Facebook"), activity.titles())
        // Glide decodes the icons off the main thread
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.binding.root
        val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(png))
        File("target/web-list.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }

        (activity.binding as WebListBinding).castButton.performClick()
        val device = shadowOf(activity).nextStartedActivity
        assertEquals(DeviceActivity::class.java.name, device.component!!.className)
        // The device screen must receive cast_type 1 from this screen.
        assertEquals(1, device.getIntExtra("cast_type", -1))

        // Once a device is set, the same button must go straight to the control screen.
        CastPlayer.device = StandInTv("Living room", DeviceService("DLNA"))
        (activity.binding as WebListBinding).castButton.performClick()
        assertEquals(ControlActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun addedSiteIsStoredWithTheIconItsPageNamesAndShown() {
        // Port 0 lets the system pick a free port, read back from the server address; the handler
        // answers every path with a page whose head links an icon by a root-relative href.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") {
                val page = "<html><head><link rel=\"shortcut icon\" href=\"/static/site.png\"></head></html>".toByteArray()
                it.sendResponseHeaders(200, page.size.toLong())
                it.responseBody.use { body -> body.write(page) }
            }
            start()
        }
        val url = "http://127.0.0.1:${server!!.address.port}/home"
        val activity = start()

        activity.add("Local", url)

        // The href is resolved against the page's host and port, not its path, so the stored icon
        // keeps the server origin even though the page address has a path of its own.
        assertEquals(listOf(WebItem(1, "Local", url, "http://127.0.0.1:${server!!.address.port}/static/site.png", 0)),
            db.historyDao().getAll())
        assertEquals(listOf("Add", "Local", "Youtube", "Google", "Facebook"), activity.titles())
        // Both the input and the progress dialog must be closed once saving completes.
        assertFalse(activity.inputDialog.isShowing || activity.progressDialog.isShowing)
    }

    @Test
    fun siteWhoseIconCantBeFetchedIsStoredWithoutIcon() {
        // Binding a socket to port 0 and closing it at once gives a port where nothing listens, so
        // fetching the page fails.
        val closedPort = ServerSocket(0, 1, null).use { it.localPort }
        val activity = start()

        activity.add("Gone", "http://127.0.0.1:$closedPort/")

        // The failed fetch still stores the site, with an empty icon field.
        assertEquals(listOf(WebItem(1, "Gone", "http://127.0.0.1:$closedPort/", "", 0)), db.historyDao().getAll())
        assertEquals(listOf("Add", "Gone", "Youtube", "Google", "Facebook"), activity.titles())
    }

    @Test
    fun emptyFieldIsRefused() {
        val activity = start()

        // An empty name with a valid address must save nothing, leave the dialog open and show the
        // empty-input toast.
        activity.add("", "https://example.org")

        assertEquals(emptyList<WebItem>(), db.historyDao().getAll())
        assertTrue(activity.inputDialog.isShowing)
        assertEquals(activity.getString(com.lorvovia.smartcast.R.string.web_input_empty), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun tappedSiteOpensTheWebScreenOnItsAddress() {
        val activity = start()

        // With no stored sites, position 1 is the first built-in tile.
        activity.tap(1)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://m.youtube.com", intent.getStringExtra("web_path"))
        // Building the web screen from the started intent checks that the address reaches the
        // WebView.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        // The WebView is expected as the first child of the binding's layout.
        val webView = (web.binding as WebBinding).layout.getChildAt(0) as WebView
        assertEquals("https://m.youtube.com", shadowOf(webView).lastLoadedUrl)
        assertEquals(emptyMap<String, String>(), shadowOf(webView).lastAdditionalHttpHeaders)
        // The web screen must also show a WebDialog on start.
        assertTrue(ShadowDialog.getLatestDialog().let { it is WebDialog && it.isShowing })
    }
}
