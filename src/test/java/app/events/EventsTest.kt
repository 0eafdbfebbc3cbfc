/*
 * Tests the error reporter, which posts error captures as JSON to a local HTTP server, along with
 * close reasons, results, status names and the parameter collector. A reporter merges its source's
 * query parameters into every posted body, so uid appears beside the error fields. Posting runs on
 * the IO scope, so each test takes the body from the server's queue with a five-second wait.
 */
package app.events

import android.content.ContextWrapper
import app.js.JsEngineImpl
import app.query.ParameterCollector
import app.query.ParameterSource
import com.draratix.android.sdk.assert_.DefaultThreadAssert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.DefaultNetworkController
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import testing.LocalServer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class EventsTest {
    private fun source(vararg pairs: Pair<String, Any>) = object : ParameterSource {
        override suspend fun getParameters() = JSONObject().apply { pairs.forEach { put(it.first, it.second) } }
    }

    /**
     * Building the reporter also registers it with the script engine, and the first test checks
     * that registration.
     */
    private fun reporter(server: LocalServer, engine: JsEngineImpl = JsEngineImpl(Dispatchers.Default)) =
        ErrorReporter(server.url("/errors"), 5, source("uid" to "u1"), engine,
            DefaultNetworkController(ContextWrapper(null)), DefaultThreadAssert(), CoroutineScope(Dispatchers.IO), 0)

    @Test
    fun reportErrorPostsTheCaptureWithTheQueryParameters(): Unit = LocalServer(mapOf("/errors" to (200 to ByteArray(0)))).use { server ->
        val engine = JsEngineImpl(Dispatchers.Default)
        val reporter = reporter(server, engine)
        assertSame(reporter, engine.interfaces["HYPRErrorController"])

        // Error type 3 is posted as ERROR_TYPE_3, and the description and severity go out as
        // given.
        reporter.reportError(3, "boom", 4)

        val body = JSONObject(server.posted.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("u1", body.getString("uid"))
        assertEquals("ERROR_TYPE_3", body.getString("error_type"))
        assertEquals("boom", body.getString("error_description"))
        assertEquals(4, body.getInt("error_severity"))
        // 0 stands for a null error type
        assertThrows(NullPointerException::class.java) { reporter.reportError(0, "x", 1) }
    }

    @Test
    fun anInvalidEndpointKeepsTheOldOneAndIsReported(): Unit = LocalServer(mapOf("/errors" to (200 to ByteArray(0)))).use { server ->
        val reporter = reporter(server)
        val done = Continuation<Unit>(EmptyCoroutineContext) {}

        // An endpoint that does not parse as a URL is rejected: the batch size still changes to 7,
        // the old endpoint stays, and the rejection is itself reported as type 16 with the bad
        // value in its message.
        reporter.setErrorConfiguration("not a url", 7, done)

        assertEquals(7, reporter.batchSize)
        assertEquals(server.url("/errors"), reporter.errorEndpoint)
        val body = JSONObject(server.posted.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("ERROR_TYPE_16", body.getString("error_type"))
        assertEquals("Invalid Endpoint: not a url", body.getString("error_description"))

        // A valid URL replaces the endpoint.
        reporter.setErrorConfiguration(server.url("/other"), 7, done)
        assertEquals(server.url("/other"), reporter.errorEndpoint)
    }

    @Test
    fun aScriptCaptureIsSentUnderItsSourceWithMessageAndStackTrace(): Unit = LocalServer(mapOf("/errors" to (200 to ByteArray(0)))).use { server ->
        reporter(server).sendClientErrorCapture("HYPRPlacementController", "boom", "at load()", 2, Continuation(EmptyCoroutineContext) {})

        val body = JSONObject(server.posted.poll(5, TimeUnit.SECONDS)!!)
        assertEquals("HYPRPlacementController", body.getString("error_type"))
        assertEquals("boom\nat load()", body.getString("error_description"))
        assertEquals(2, body.getInt("error_severity"))
    }

    @Test
    fun closeReasonsResultsAndStatusNames() {
        // A label can differ from its constant's name: BACK_PRESSED is labelled BACK_PRESS.
        assertEquals("BACK_PRESS", CloseReason.BACK_PRESSED.label)
        assertEquals("vastVideoDoesNotExist", CloseReason.VAST_VIDEO_DOES_NOT_EXIST.label)
        assertEquals(444, SdkResult.Failure(444, "timeout").code)
        assertThrows(NullPointerException::class.java) { SdkResult.Failure(1, null) }
        // For 4 the strict lookup gives IN_PROGRESS and the lenient one INPROGRESS; for the
        // unmapped 5 the strict lookup throws, while the lenient one returns the text null.
        assertEquals("IN_PROGRESS", StatusNames.describeStatus(4))
        assertThrows(NullPointerException::class.java) { StatusNames.describeStatus(5) }
        assertEquals("INPROGRESS", StatusNames.describeStatusLenient(4))
        assertEquals("null", StatusNames.describeStatusLenient(5))
    }

    @Test
    fun parameterCollectorMergesSourcesInOrder(): Unit = runBlocking {
        // Sources merge in order, so b from the later source (2) overwrites the earlier 1; with no
        // sources the result is an empty object.
        val merged = ParameterCollector(source("a" to 1, "b" to 1), source("b" to 2)).getParameters()
        assertEquals(1, merged.getInt("a"))
        assertEquals(2, merged.getInt("b"))
        assertEquals(0, ParameterCollector().getParameters().length())
    }
}
