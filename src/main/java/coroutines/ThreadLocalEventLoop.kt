package coroutines

/**
 * Keeps one event loop per thread.
 */
object ThreadLocalEventLoop {
    public val eventLoopLocal: ThreadLocal<LoopDispatcher> = ThreadLocal<LoopDispatcher>()

    /** Event loop of the calling thread, created on first use. */
    public val currentEventLoop: LoopDispatcher
        get() = eventLoopLocal.get() ?: ThreadEventLoop(Thread.currentThread()).also { eventLoopLocal.set(it) }
}
