package app.cast

import model.ListItem
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class MediaServerTest {
    private val bytes = ByteArray(1000) { it.toByte() }
    private val file = File.createTempFile("clip", ".mp4").apply { writeBytes(bytes); deleteOnExit() }

    @After
    fun tearDown() {
        MediaServer.stop()
        CastPlayer.playlist.clear()
    }

    private fun get(path: String, range: String? = null): HttpURLConnection {
        val connection = URL("http://127.0.0.1:8192$path").openConnection() as HttpURLConnection
        range?.let { connection.setRequestProperty("Range", it) }
        return connection
    }

    @Test
    fun servesQueuedFilesByTheirPathOnly() {
        MediaServer.hostname = "127.0.0.1"
        MediaServer.start()
        CastPlayer.playlist.add(ListItem(path = file.absolutePath, mimeType = "video/mp4"))

        val whole = get(file.absolutePath)
        assertEquals(200, whole.responseCode)
        assertEquals("video/mp4", whole.contentType)
        assertArrayEquals(bytes, whole.inputStream.readBytes())

        val part = get(file.absolutePath, "bytes=10-19")
        // The range end is inclusive, so bytes=10-19 is ten bytes, matching copyOfRange(10, 20).
        assertEquals(206, part.responseCode)
        assertEquals("bytes 10-19/1000", part.getHeaderField("Content-Range"))
        assertArrayEquals(bytes.copyOfRange(10, 20), part.inputStream.readBytes())

        val tail = get(file.absolutePath, "bytes=-500")
        // A suffix range of 500 on a 1000-byte file means offsets 500 to 999.
        assertEquals("bytes 500-999/1000", tail.getHeaderField("Content-Range"))
        assertArrayEquals(bytes.copyOfRange(500, 1000), tail.inputStream.readBytes())

        // The file is in the same directory but not queued, so it is refused.
        assertEquals(404, get(file.parent + "/not-queued.mp4").responseCode)
    }
}
