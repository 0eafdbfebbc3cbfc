/*
 * Checks that DelegatingAdComponent passes every method of the eb.b0_2 interface straight through
 * to the object it wraps. A recording proxy acts as the delegate. It remembers the last method and
 * arguments it received and answers with a sample value for the return type. The test then calls
 * each interface method on the component by reflection and compares method, arguments and result
 * by identity.
 */
package app.extractor

import ad.Ad
import ad.AdDisplayOptions
import android.content.Context
import app.query.PlatformData
import connectivity.ConnectionInfo
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DelegatingAdComponentTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Gives a placeholder for a parameter or return type: fixed objects for known classes, the
     * first constant of an enum, a bare proxy for any other interface, and null otherwise.
     */
    private fun sample(type: Class<*>): Any? = when {
        type == String::class.java -> "s"
        type == Context::class.java -> context
        type == Ad::class.java -> Ad("video")
        type == AdDisplayOptions::class.java -> AdDisplayOptions()
        type == PlatformData::class.java -> PlatformData(context, "d", "u", ConnectionInfo(context))
        type.isEnum -> type.enumConstants.first()
        // The proxy answers hashCode with 0 and equals by identity, so it can be hashed and
        // compared; every other call on it returns null.
        type.isInterface -> Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { p, m, a ->
            when (m.name) { "hashCode" -> 0; "equals" -> p === a[0]; else -> null }
        }
        else -> null
    }

    @Test
    fun everyCallReachesTheDelegateWithItsArgumentsAndResult() {
        // Cleared before each call, so `call!!` fails if the component never reached the delegate.
        var call: Pair<Method, Array<Any?>>? = null
        val results = HashMap<String, Any?>()
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(eb.b0_2::class.java)) { _, m, args ->
            call = m to (args ?: arrayOf())
            // Results are keyed by Method.toString, the full signature, so overloads that share a
            // name keep separate entries.
            sample(m.returnType).also { results[m.toString()] = it }
        } as eb.b0_2
        val component: eb.b0_2 = DelegatingAdComponent(delegate)

        for (method in eb.b0_2::class.java.methods) {
            val args = method.parameterTypes.map { sample(it) }.toTypedArray()
            call = null
            val result = method.invoke(component, *args)
            assertEquals(method, call!!.first)
            args.forEachIndexed { i, arg -> assertSame(arg, call!!.second[i]) }
            assertSame(results[method.toString()], result)
        }
        // Pins the interface at 45 methods, so any change in its method count fails here.
        assertEquals(45, eb.b0_2::class.java.methods.size)
    }
}
