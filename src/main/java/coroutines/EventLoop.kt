/*
 * Abstract event loop that adds nothing to BaseEventLoop.
 */
package coroutines

public abstract class EventLoop : BaseEventLoop() {

}
