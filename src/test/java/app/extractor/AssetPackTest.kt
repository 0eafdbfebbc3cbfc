/*
 * Covers the module service tasks that complete a task source from a result or an error bundle,
 * the retry path for completion notices, the file hasher, small value classes, the dependency
 * graph and the URL config reader. Every call the service makes goes through a ModuleConnection,
 * whose pending and methods lists let a test answer each call by hand: zzb for a result, zzd for
 * an error bundle.
 */
package app.extractor

import android.os.Bundle
import app.events.ErrorSink
import java.io.IOException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AssetPackTest {
    @get:Rule
    val dir = TemporaryFolder()

    private val connection = ModuleConnection()
    private val service = ModuleService(connection)
    /**
     * An error bundle carries its numeric code under error_code, which the tasks turn into a
     * ModuleException.
     */
    private fun error(code: Int) = Bundle().apply { putInt("error_code", code) }

    @Test
    fun loadAndCancelTasksCompleteTheirTask() {
        val load = q8.n_2()
        val loadTask = ModuleLoadTask(service, load)
        connection.send("startDownload", loadTask)
        val answer = Bundle()
        // The load task completes with the very bundle it is answered with, and answering removes
        // it from pending.
        loadTask.zzb(answer)
        assertSame(answer, load.task.result)
        assertTrue(connection.pending.isEmpty())

        val cancel = q8.n_2()
        // An error bundle fails the cancel task with a ModuleException that holds the bundle's
        // code.
        ModuleCancelTask(service, cancel).zzd(error(-3))
        assertEquals(-3, (cancel.task.exception as ModuleException).errorCode)
    }

    @Test
    fun notifyModuleCompletedRetriesUntilTheCountRunsOut() {
        // Starting with a retry count of 1, the first -6 error schedules one retry with count 0;
        // the second -6 error ends the retries, leaving two recorded calls, nothing pending and
        // the returned task incomplete.
        val task = service.notifyModuleCompleted(7, "pack", 1)
        connection.pending.single().zzd(error(-6))
        val retry = connection.pending.single() as RetryingModuleTask
        assertEquals(listOf(7, "pack", 0), listOf(retry.moduleId, retry.moduleName, retry.retryCount))
        retry.zzd(error(-6))
        assertEquals(2, connection.methods.size)
        assertTrue(connection.pending.isEmpty())
        assertFalse(task.isComplete)
    }

    @Test
    fun fileHasherGivesTheUrlSafeSha256OfTheFilesInOrder() {
        val a = dir.newFile("a").apply { writeText("abc") }
        val b = dir.newFile("b").apply { writeText("de") }
        // The expected constant is the URL-safe Base64 SHA-256 of the text abc.
        assertEquals("ungWv48Bz-pBQUDeXa4iI7ADYaOWF3qctBD_YfIAFa0", FileHasher.hashFiles(listOf(a)))
        // Files are hashed as one stream in list order: swapping a and b changes the digest, while
        // a then b matches a single file holding abcde.
        assertNotEquals(FileHasher.hashFiles(listOf(a, b)), FileHasher.hashFiles(listOf(b, a)))
        assertEquals(FileHasher.hashFiles(listOf(dir.newFile("c").apply { writeText("abcde") })), FileHasher.hashFiles(listOf(a, b)))
    }

    @Test
    fun valueClassesKeepCodesAndMessages() {
        val message = TimedCodedMessage(5, "late", 640, 480, 9L)
        assertEquals(listOf(5, "late", 640, 480, 9L), listOf(message.code, message.message, message.width, message.height, message.timestamp))
        // PassThroughMapper returns the code unchanged and ignores the message.
        assertEquals(-2, PassThroughMapper.INSTANCE.mapCode(-2, "ignored"))
    }

    @Test
    fun appComponentWiresTheGraphAndHandlesModuleErrors() {
        val context = RuntimeEnvironment.getApplication()
        val component = AppComponent(AppModule(context))
        // The provider returns the same SdkComponent on every call, bound to the application
        // context.
        val sdk = component.appComponentProvider.zza() as SdkComponent
        assertSame(context, sdk.context)
        assertSame(sdk, component.appComponentProvider.zza())
        val extractor = component.extractorLazy.zza() as Extractor
        val pipeline = extractor.pipeline
        assertSame(pipeline, extractor.looper.pipeline)

        // onError for session 3 removes that session from the pipeline asynchronously, so the test
        // polls for up to five seconds before checking.
        extractor.looper.onError(3, IOException("boom"))
        val deadline = System.currentTimeMillis() + 5000
        while (pipeline.sessions.isNotEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertNull(pipeline.sessions[3])
    }

    @Test
    fun readUrlKeepsValidUrlsAndReportsBadOnes() {
        val reports = mutableListOf<String>()
        val sink = object : ErrorSink {
            override fun reportError(draraTixErrorType: Int, errorMessage: String, severity: Int) {
                reports += "$draraTixErrorType/$errorMessage/$severity"
            }
        }
        val json = JSONObject("""{"ok":"https://a.test/x","bad":"no url","space":"https://a.test/a b","empty":""}""")
        assertEquals("https://a.test/x", UrlConfigReader.readUrl(json, "ok", "d", true, sink))
        for (key in listOf("bad", "space", "empty", "missing")) assertEquals("d", UrlConfigReader.readUrl(json, key, "d", true, sink))
        assertEquals("d", UrlConfigReader.readUrl(json, "bad", "d", false, sink))
        // Only the malformed URL and the one containing a space are reported, each as type 8 with
        // severity 3; empty and missing values fall back to the default silently, and false as the
        // fourth argument suppresses the report for bad.
        assertEquals(listOf("8/URL for bad is invalid/3", "8/URL for space contains invalid characters/3"), reports)
    }
}
