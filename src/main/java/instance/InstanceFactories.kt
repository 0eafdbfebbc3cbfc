/*
 * Builds the instances of dependency definitions. A factory runs its definition lambda on the
 * context's scope, and the single variant keeps the first result under a lock.
 */
package instance

import container.Container
import scope.Scope

/**
 * What a definition is created with: its container and the scope it resolves in.
 */
class InstanceContext(val koin: Container, val scope: Scope)

/**
 * Creates the instances of one definition.
 */
abstract class InstanceFactory<T>(val definition: (Scope) -> T) {
    open fun create(context: InstanceContext): T = definition(context.scope)
}

/**
 * Factory of a single: the instance is created on the first create and handed back after.
 */
class SingleInstanceFactory<T>(definition: (Scope) -> T) : InstanceFactory<T>(definition) {
    private var value: T? = null

    override fun create(context: InstanceContext): T = synchronized(this) {
        // A null result is not kept, so a definition that returns null runs again on the next
        // create.
        value ?: super.create(context).also { value = it }
    }
}
