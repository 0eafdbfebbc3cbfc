/*
 * Holds instance factories by key and a set of single-instance definitions that
 * createEagerInstances builds up front in the root scope of the container's scope holder.
 */
package di.registry

import container.Container
import instance.InstanceContext
import instance.InstanceFactory
import instance.SingleInstanceFactory
import java.util.concurrent.ConcurrentHashMap
import logging.Level

internal class EagerInstanceRegistry(
    val context: Container
) {

    /**
     * Instance factories by key.
     */
    val instances: MutableMap<String, InstanceFactory<*>> = ConcurrentHashMap()

    /**
     * Eagerly created definitions.
     */
    val eagerDefinitions = hashSetOf<SingleInstanceFactory<*>>()

    /**
     * Create eager instances.
     */
    internal fun createEagerInstances() {
        if (eagerDefinitions.isNotEmpty()) {

            if (context.logger.isAt(Level.DEBUG)) {
                context.logger.debug("Creating eager instances ...")
            }

            val defaultContext = InstanceContext(context, context.scopeHolder.rootScope)
            eagerDefinitions.forEach {
                it.create(defaultContext)
            }
        }
        // The set is cleared even when nothing was created, so a later call creates nothing until
        // new definitions are added.
        eagerDefinitions.clear()
    }

}
