/*
 * Holds small, independent checks of four unrelated helpers: FileLoader as a Glide decoder,
 * deletions in HashServicesHelper, Counters under concurrent increments, and the feature names in
 * ResultCodes. No test shares state with another.
 */
package io.file.loader

import android.content.ContentValues
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import event.misc.ResultCodes
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import stats.counters.Counters
import storage.hash.HashServicesHelper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentsTest {

    @Test
    fun fileLoaderHandsTheFileBackAsAGlideResource() {
        // The unchecked cast lets the test pass a String to handles, which then throws
        // ClassCastException because the loader works on File.
        @Suppress("UNCHECKED_CAST")
        val decoder = FileLoader() as ResourceDecoder<Any, Any>
        val file = File("photo.jpg")
        assertTrue(decoder.handles(file, Options()))
        // The requested width and height have no effect on the result: the resource wraps the same
        // File, reports File as its class and has size 1.
        val resource = decoder.decode(file, 10, 10, Options())!!
        assertSame(file, resource.get())
        assertEquals(File::class.java, resource.resourceClass)
        assertEquals(1, resource.size)
        assertThrows(ClassCastException::class.java) { decoder.handles("photo.jpg", Options()) }
    }

    @Test
    fun hashServicesHelperDeletesOnlyOnceItHasADatabase() {
        val helper = HashServicesHelper(RuntimeEnvironment.getApplication())
        // Until database is set, deleteHash removes nothing and returns 0. Once writableDatabase
        // is assigned, it returns the number of rows removed: 1 for the inserted hash, then 0.
        assertEquals(0, helper.deleteHash("h1"))
        helper.database = helper.writableDatabase
        helper.database.insert("hashservices", null, ContentValues().apply { put("hash", "h1"); put("services", byteArrayOf(1)) })
        assertEquals(1, helper.deleteHash("h1"))
        assertEquals(0, helper.deleteHash("h1"))
        helper.close()
    }

    @Test
    fun countersCountIndependentlyAcrossThreads() {
        val counters = Counters()
        (1..4).map { Thread { repeat(1000) { counters.counter7.incrementAndGet() } }.apply { start() } }.forEach { it.join() }
        assertEquals(4000, counters.counter7.get())
        assertEquals(0, counters.counter8.get())
    }

    @Test
    fun resultCodesNameTheFeatures() {
        // For an unknown code such as 4, describeFeature gives "Unknown" but describeMtmlFeature
        // gives null; code 0 makes describeFeature throw NullPointerException.
        assertEquals("integrity_detect", ResultCodes.describeFeature(ResultCodes.FEATURE_INTEGRITY_DETECT))
        assertEquals("MTML_APP_EVENT_PRED", ResultCodes.describeMtmlFeature(ResultCodes.FEATURE_APP_EVENT_PRED))
        assertEquals("Unknown", ResultCodes.describeFeature(4))
        assertNull(ResultCodes.describeMtmlFeature(4))
        assertThrows(NullPointerException::class.java) { ResultCodes.describeFeature(0) }
    }
}
