/*
 * Serves a script from a LocalServer and checks three things. InitializeOpenMeasurement downloads
 * the script once and keeps it both in manager.omSdkJs and in omsdk.js under filesDir. A second
 * run reuses the stored copy. A fetch of a path the server does not map returns null.
 */
package measurement

import com.draratix.android.sdk.assert_.DefaultThreadAssert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import network.DefaultNetworkController
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.LocalServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeasurementTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun omSdkScriptIsFetchedOnceThenReadFromItsStoredCopy(): Unit = LocalServer(mapOf("/om/omsdk.js" to (200 to "var om;".toByteArray()))).use { server ->
        val manager = FriendlyObstructionManager(context, DefaultNetworkController(context), server.url("/om/omsdk.js"), Dispatchers.IO, DefaultThreadAssert())
        runBlocking {
            InitializeOpenMeasurement(manager).invoke()
            assertEquals("var om;", manager.omSdkJs)
            // A second initialization must not go back to the server, so hits stays at 1.
            InitializeOpenMeasurement(manager).invoke()
            assertEquals(1, server.hits)
            assertEquals("var om;", context.filesDir.resolve("omsdk.js").readText())

            assertNull(FetchOmSdkJsLibrary(server.url("/om/missing.js"), manager, context).invoke())
        }
    }
}
