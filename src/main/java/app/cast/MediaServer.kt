/*
 * Serves queued cast files: serve looks the path up in a snapshot of the playlist, picks a byte
 * range and streams it, and the companion keeps one shared server under its lock.
 */
package app.cast

import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import java.io.IOException

/**
 * The TV fetches the cast item from this phone at http://<phone-ip>:8192<path> (see [CastPlayer.play]). This server
 * answers such a request with the file of the queued item of that path, with the item's mime type; a path that is
 * not in the queue gets 404. A "Range: bytes=start-end" (or "bytes=-count", the last count bytes) request gets that part (206), which TVs use to seek.
 */
class MediaServer(hostname: String?) : NanoHTTPD(hostname, PORT) {

    override fun serve(session: IHTTPSession): Response {
        // When two queued items share a path, the first one wins.
        val item = CastPlayer.playlist.toList().firstOrNull { it.path == session.uri }
        val file = item?.let { File(it.path) }
        if (file == null || !file.isFile) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
        val length = file.length()
        // A missing Range header gives "", which does not match, so the whole file is sent with
        // 200.
        val range = Regex("bytes=(\\d*)-(\\d*)").find(session.headers["range"] ?: "")
        val first = range?.groupValues?.get(1)?.toLongOrNull()
        val last = range?.groupValues?.get(2)?.toLongOrNull()
        // "bytes=-N" asks for the last N bytes
        val start = first ?: last?.let { maxOf(length - it, 0L) } ?: 0L
        // End is the last byte when the start or the end is absent, and is clamped to it
        // otherwise; on a 1000-byte file, bytes=500- gives 500-999, bytes=-200 gives 800-999 and
        // bytes=0-5000 gives 0-999.
        val end = if (first == null) length - 1 else minOf(last ?: (length - 1), length - 1)
        // A start past the end gets 416, e.g. bytes=1200- on a 1000-byte file, and so does any
        // Range on an empty file, where end is -1.
        if (range != null && start > end) {
            return newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "")
        }
        val input = FileInputStream(file)
        input.skip(start)
        val response = newFixedLengthResponse(
            if (range != null) Response.Status.PARTIAL_CONTENT else Response.Status.OK,
            item.mimeType, input, end - start + 1
        )
        response.addHeader("Accept-Ranges", "bytes")
        if (range != null) response.addHeader("Content-Range", "bytes $start-$end/$length")
        return response
    }

    companion object {
        const val PORT = 8192

        /** The address to listen on; null listens on every interface of the phone, as a TV on the Wi-Fi needs. */
        var hostname: String? = null

        private var server: MediaServer? = null

        /** Starts the server once; it keeps running for the app's life. */
        @Synchronized
        fun start() {
            if (server != null) return
            try {
                // A failed start, such as the port being taken, is only printed; server stays
                // null, so a later start tries again.
                server = MediaServer(hostname).apply { start(SOCKET_READ_TIMEOUT, true) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        @Synchronized
        fun stop() {
            server?.stop()
            server = null
        }
    }
}
