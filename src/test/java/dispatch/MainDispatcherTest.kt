/*
 * Checks that the dispatcher from MainHandlerProvider runs coroutines on the main looper and
 * resumes them after delay through that same looper. Robolectric's main looper runs nothing until
 * it is idled, so each step is released by hand: idle() runs the start, and idleFor(100 ms) fires
 * the delayed resume.
 */
package dispatch

import android.os.Looper
import coroutines.GlobalCoroutineScope
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MainDispatcherTest {

    @Test
    fun dispatchesAndDelaysOnTheMainLooper() {
        val main = MainHandlerProvider.mainDispatcher!!
        val seen = mutableListOf<String>()
        val job = GlobalCoroutineScope.launch(main) {
            seen += "start:" + (Looper.myLooper() == Looper.getMainLooper())
            delay(100)
            seen += "after"
        }
        // launch only posts the start to the looper, so nothing has run yet.
        assertTrue(seen.isEmpty())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("start:true"), seen)
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
        assertEquals(listOf("start:true", "after"), seen)
        assertTrue(job.isCompleted)
        // The plain dispatcher always asks to dispatch, while immediate skips dispatching when the
        // caller is already on the main thread, as this test is.
        assertTrue(main.isDispatchNeeded(EmptyCoroutineContext))
        assertFalse(main.immediate.isDispatchNeeded(EmptyCoroutineContext))
    }
}
