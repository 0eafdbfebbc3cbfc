/*
 * Looks the method up by reflection once, when the object is first used, so callers can test for
 * null and invoke it only where it exists.
 */
package reflection

import java.lang.reflect.Method
import java.util.concurrent.ScheduledThreadPoolExecutor

object ExecutorMethods {
    /**
     * ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, or null where the runtime lacks it.
     */
    val policyMethod: Method? = try {
        ScheduledThreadPoolExecutor::class.java.getMethod("setRemoveOnCancelPolicy", Boolean::class.javaPrimitiveType)
    } catch (e: Throwable) {
        null
    }
}
