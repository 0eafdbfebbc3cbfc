/*
 * Tests MediaRepository and its view models against an in-memory Room database and FakeMediaStore.
 * MediaListViewModel lists type 0 images, 1 videos and 2 audio. DeleteViewModel replaces the saved
 * queue, and MediaViewModel loads the saved queue into CastPlayer.playlist. Dispatchers.Unconfined
 * runs repository work on the calling thread, so LiveData values can be read right after each
 * call. CastPlayer.playlist is shared global state and is cleared before and after every test.
 */
package app.repository

import android.app.Application
import android.provider.MediaStore
import androidx.room.Room
import app.cast.CastPlayer
import com.lorvovia.smartcast.model.dto.Resource
import com.lorvovia.smartcast.model.local.AppDatabase
import deletion.DeleteViewModel
import kotlinx.coroutines.Dispatchers
import local.MediaLocalDataSource
import medialist.MediaListViewModel
import model.ListItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.dao.MediaInfoDao
import viewmodel.MediaViewModel

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Main-thread queries are allowed because the tests and the Unconfined repository call the DAO
     * on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    private val source = MediaLocalDataSource(context, db.pageDao())
    private val repository = MediaRepository(source, Dispatchers.Unconfined)

    @Before
    fun setUp() {
        CastPlayer.playlist.clear()
    }

    @After
    fun tearDown() {
        CastPlayer.playlist.clear()
        db.close()
    }

    @Suppress("UNCHECKED_CAST")
    private fun MediaListViewModel.items(type: Int): List<ListItem> {
        loadMediaList(type)
        return (results.value as Resource.Success).data as List<ListItem>
    }

    @Test
    fun listsEachTypeNewestFirstWithItsMimeTypeAndOnlyMp3AudioFiles() {
        FakeMediaStore.register()
        val viewModel = MediaListViewModel(repository)

        // Images come newest first: b (30), a (20), c (10). The mime type follows the requested
        // type, not the file, so b.mp4 is listed as "image/png".
        val photos = viewModel.items(0)
        assertEquals(listOf("b", "a", "c"), photos.map { it.title })
        assertEquals(ListItem("/sdcard/b.mp4", "b", "b.mp4", "image/png", 2000, 30), photos[0])
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.queries[0].first)
        assertEquals("date_modified DESC", FakeMediaStore.queries[0].second)

        // `queries` indices 0, 1 and 2 match the three loads in order, because register cleared
        // the list.
        assertEquals(listOf("video/mp4"), viewModel.items(1).map { it.mimeType }.distinct())
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.queries[1].first)
        val audio = viewModel.items(2)
        // Audio keeps only the .mp3 files a and c; b.mp4 is dropped, and the remaining two stay
        // newest first.
        assertEquals(listOf("a", "c"), audio.map { it.title })
        assertEquals(listOf("audio/mpeg"), audio.map { it.mimeType }.distinct())
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, FakeMediaStore.queries[2].first)
    }

    @Test
    fun noCursorGivesAnEmptyList() {
        // No FakeMediaStore is registered here, so no cursor comes back and both the data source
        // and the view model give empty lists.
        assertEquals(emptyList<ListItem>(), source.queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/png"))
        assertEquals(emptyList<ListItem>(), MediaListViewModel(repository).items(2))
    }

    @Test
    fun deleteClearsAndPostsWhileSavingTheQueuePostsNothing() {
        val viewModel = DeleteViewModel(repository)
        db.pageDao().insertAll(listOf(ListItem("/old.png", index = 0)))
        // With no argument, delete clears the table and posts Success.
        viewModel.delete()
        assertTrue(viewModel.deleteResults.value is Resource.Success)
        assertEquals(emptyList<ListItem>(), db.pageDao().getAll())

        // Reset to null so the next assertion shows that saving a queue posts nothing.
        viewModel.deleteResults.value = null
        viewModel.delete(listOf(ListItem("/b.png", index = 1), ListItem("/a.png", index = 0)))
        // Saved rows come back ordered by index, not insertion order: index 0 "/a.png", then index
        // 1 "/b.png".
        assertEquals(listOf("/a.png", "/b.png"), db.pageDao().getAll().map { it.path })
        assertEquals(null, viewModel.deleteResults.value)
    }

    @Test
    fun startFetchingPutsTheSavedQueueBackIntoCastPlayer() {
        // Inserted out of order; the playlist is rebuilt in index order.
        db.pageDao().insertAll(listOf(ListItem("/b.mp4", index = 1), ListItem("/a.png", index = 0)))
        val viewModel = MediaViewModel(repository)
        viewModel.startFetching()
        assertEquals(listOf("/a.png", "/b.mp4"), CastPlayer.playlist.map { it.path })
        assertTrue(viewModel.mediaFetchState.value is Resource.Success)
    }

    @Test
    fun aFailingQueueQueryIsAnErrorAndLeavesTheQueue() {
        CastPlayer.playlist.add(ListItem("/kept.png"))
        // A DAO whose read always throws. startFetching posts Error and leaves the existing
        // playlist untouched.
        val broken = object : MediaInfoDao {
            override fun getAll(): List<ListItem> = throw IllegalStateException("disk")
            override fun insertAll(pd: List<ListItem>) {}
            override fun deleteAll() {}
        }
        val viewModel = MediaViewModel(MediaRepository(MediaLocalDataSource(context, broken), Dispatchers.Unconfined))
        viewModel.startFetching()
        assertTrue(viewModel.mediaFetchState.value is Resource.Error)
        assertEquals(listOf("/kept.png"), CastPlayer.playlist.map { it.path })
    }
}
