/*
 * Checks that eager singleton factories queued on EagerInstanceRegistry are built exactly once,
 * against the container's root scope, with one debug log line, and that the queue is drained
 * afterwards. Also checks that RootScopeHolder files its root scope under "_", both in its scope
 * map and as a StringQualifier in its key set.
 */
package di.registry

import container.Container
import instance.SingleInstanceFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.logger.Level
import org.koin.core.logger.Logger
import org.koin.core.qualifier.StringQualifier
import scope.Scope

class RegistryTest {

    @Test
    fun eagerSinglesAreCreatedOnceAgainstTheRootScope() {
        val lines = mutableListOf<String>()
        // The logger collects every message, so the test can show that the second
        // createEagerInstances call logs nothing.
        val container = Container(object : Logger(Level.DEBUG) {
            override fun log(level: Level, msg: String) { lines += msg }
        })
        val registry = EagerInstanceRegistry(container)
        val scopes = mutableListOf<Scope>()
        registry.eagerDefinitions += SingleInstanceFactory { scope -> scopes += scope; Any() }
        registry.createEagerInstances()
        // The first call emptied the queue, so the second call finds nothing to create and the
        // factory sees only one scope.
        registry.createEagerInstances()
        assertEquals(listOf(container.scopeHolder.rootScope), scopes)
        assertEquals(listOf("Creating eager instances ..."), lines)
        assertTrue(registry.eagerDefinitions.isEmpty())
    }

    @Test
    fun rootScopeIsRegisteredUnderItsKeyAndId() {
        val holder = RootScopeHolder(Container())
        assertTrue(holder.rootScope.isRoot)
        assertSame(holder.rootScope, holder.scopes["_"])
        assertTrue(StringQualifier("_") in holder.scopeKeys)
    }
}
