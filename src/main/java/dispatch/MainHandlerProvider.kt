/*
 * Builds the main-thread coroutine dispatcher once, on a Handler that posts asynchronous messages
 * where the platform allows it. If building it throws, mainDispatcher is null instead.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

object MainHandlerProvider {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any Throwable, such as when no main looper is available, leaves this null instead of failing
     * object initialisation.
     */
    internal val mainDispatcher : MainDelayDispatcher? = try {
        HandlerContext(createHandler(Looper.getMainLooper(), true), null, false) } catch (e: Throwable){ null }

    @VisibleForTesting
    fun createHandler(looper: Looper, async: Boolean): Handler{
        if (async){
            // On API 28 and later, the public Handler.createAsync factory is called through
            // reflection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java.getDeclaredMethod("createAsync",
                    Looper::class.java).invoke(null, looper) as Handler
            }
            // Older versions try the constructor whose Boolean flag marks messages asynchronous; a
            // missing constructor falls through to a plain Handler.
            try {
                return Handler::class.java.getDeclaredConstructor(Looper::class.java,
                    Handler.Callback::class.java, java.lang.Boolean.TYPE).newInstance(looper, null, java.lang.Boolean.TRUE)
            } catch (ignored: NoSuchMethodException) {}
        }
        return Handler(looper)
    }
}
