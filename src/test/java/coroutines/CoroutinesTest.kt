/*
 * Tests the package's coroutine machinery against real threads. ExecutorDispatcherImpl is run
 * three ways: over a scheduled pool that also handles delays, over a bare executor that must hand
 * delays elsewhere, and over a shut-down executor that forces the rejection path.
 * BlockingCoroutine is pumped by hand on the current thread's event loop until a hop to IO resumes
 * it. The remaining tests check the context the global scope builds, that a NonCancellingJob
 * parent survives a failed child, and that a ThreadContextElement value holds only while the
 * coroutine runs. Each test makes its own executors and jobs, so only the library's Default and IO
 * dispatchers are shared.
 */
package coroutines

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.LockSupport
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Robolectric: the coroutine scheduler's first worker reads android.os.Build, which only the sandbox can load.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoroutinesTest {

    @Test
    fun executorDispatcherRunsAndDelaysOnItsExecutor() {
        // Every pool thread is named "pool", which is how the test tells that code ran on it.
        val pool = ScheduledThreadPoolExecutor(1, ThreadFactory { Thread(it, "pool") })
        val dispatcher = ExecutorDispatcherImpl(pool)
        // Wrapping the pool is expected to turn on remove-on-cancel, so cancelled delays leave the
        // pool's queue.
        assertTrue(pool.removeOnCancelPolicy)
        val (thread, timedOut) = runBlocking {
            withContext(dispatcher) {
                delay(20)
                // The 30 ms timeout fires long before the 10 s delay, so the timed block gives
                // null, and both timers are scheduled on the pool.
                Thread.currentThread().name to withTimeoutOrNull(30) { delay(10_000) }
            }
        }
        assertTrue(thread, thread.startsWith("pool"))
        assertNull(timedOut)
        // The dispatcher must be its own context element under the ExecutorDispatcher key.
        assertSame(dispatcher, (dispatcher as CoroutineContext)[ExecutorDispatcher])
        dispatcher.close()
        // close() must shut down the executor it was given.
        assertTrue(pool.isShutdown)
    }

    @Test
    fun plainExecutorDelaysThroughTheDefaultExecutor() {
        // This executor starts a new thread for each task and can't schedule, yet the test
        // requires the full 50 ms to pass and the resume to run on a "plain" thread.
        val dispatcher = ExecutorDispatcherImpl(Executor { Thread(it, "plain").start() })
        val start = System.nanoTime()
        val thread = runBlocking { withContext(dispatcher) { delay(50); Thread.currentThread().name } }
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(50))
        assertTrue(thread, thread.startsWith("plain"))
    }

    @Test
    fun rejectedTaskCancelsTheJobAndRunsOnIo() {
        // Shutting the executor down first makes every submission to it be rejected.
        val executor = Executors.newSingleThreadExecutor().apply { shutdown() }
        val job = Job()
        val latch = CountDownLatch(1)
        var ranOn = ""
        // On rejection the dispatcher must cancel the job and still run the block, on an IO worker
        // whose thread name has the DefaultDispatcher-worker prefix.
        ExecutorDispatcherImpl(executor).dispatch(job, Runnable { ranOn = Thread.currentThread().name; latch.countDown() })
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        assertTrue(job.isCancelled)
        assertTrue(ranOn, ranOn.startsWith("DefaultDispatcher-worker"))
    }

    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun blockingCoroutineRunsOnTheThreadEventLoopAndWakesIt() {
        // Repeated reads on one thread give the same loop, while another thread gets a different
        // one.
        val loop = ThreadLocalEventLoop.currentEventLoop
        assertSame(loop, ThreadLocalEventLoop.currentEventLoop)
        var other: LoopDispatcher? = null
        Thread { other = ThreadLocalEventLoop.currentEventLoop }.apply { start(); join() }
        assertNotSame(loop, other)

        var result = 0
        val coroutine = BlockingCoroutine<Unit>(loop, Thread.currentThread(), loop)
        // The block runs until withContext moves to IO, and once it is back on the loop, 21
        // becomes 42.
        coroutine.start(CoroutineStart.DEFAULT, coroutine) { result = withContext(Dispatchers.IO) { 21 } * 2 }
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(5)
        while (!coroutine.isCompleted && System.nanoTime() < deadline) {
            // A positive result from processNextEvent, while the coroutine is still unfinished,
            // parks the thread until a wake-up or the 5 s deadline. The resume from IO must unpark
            // it; otherwise the loop only ends at the deadline and result stays 0.
            if (loop.processNextEvent() > 0 && !coroutine.isCompleted) LockSupport.parkNanos(deadline - System.nanoTime())
        }
        assertEquals(42, result)
    }

    @Test
    fun globalScopeHasNoJobAndGetsTheDefaultDispatcher() {
        assertNull(GlobalCoroutineScope.coroutineContext[Job])
        // An empty context gets Default as its interceptor, while a dispatcher passed in is kept.
        assertSame(Dispatchers.Default, GlobalCoroutineScope.newCoroutineContext(EmptyCoroutineContext)[ContinuationInterceptor])
        assertSame(Dispatchers.IO, GlobalCoroutineScope.newCoroutineContext(Dispatchers.IO)[ContinuationInterceptor])
        assertSame(Dispatchers.IO, DispatcherSafeCast(Dispatchers.IO))
        // DispatcherSafeCast returns a dispatcher unchanged and null for any other element, here a
        // Job.
        assertNull(DispatcherSafeCast(Job()))
    }

    @Test
    fun nonCancellingJobOutlivesAFailedChild() {
        val parent = NonCancellingJob(null)
        var handled: Throwable? = null
        val failure = IllegalStateException("child")
        runBlocking {
            // The child's failure must reach the handler and not cancel the parent, which stays
            // active until it is cancelled by hand.
            GlobalCoroutineScope.launch(parent + CoroutineExceptionHandler { _, e -> handled = e }) { throw failure }.join()
        }
        assertSame(failure, handled)
        assertTrue(parent.isActive)
        parent.cancel()
        assertFalse(parent.isActive)
    }

    @Test
    fun threadContextElementIsSetForTheCoroutineAndRestoredAfter() {
        val local = ThreadLocal<String?>()
        val name = object : ThreadContextElement<String?>, CoroutineContext.Key<ThreadContextElement<String?>> {
            override val key get() = this
            // The update returns the thread's old value and sets "x"; the restore puts the old
            // value back, so the test thread reads null again afterwards.
            override fun updateThreadContext(context: CoroutineContext): String? = local.get().also { local.set("x") }
            override fun restoreThreadContext(context: CoroutineContext, oldState: String?) = local.set(oldState)
        }
        // The block reads "x" while running on an IO thread.
        assertEquals("x", runBlocking { withContext(Dispatchers.IO + name) { local.get() } })
        assertNull(local.get())
    }
}
