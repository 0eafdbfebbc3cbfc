package di.registry

import container.Container
import java.util.concurrent.ConcurrentHashMap
import qualifier.Qualifier
import qualifier.StringQualifier
import scope.Scope

internal class RootScopeHolder(
    val context: Container
) {

    /**
     * All registered scope keys
     */
    val scopeKeys = hashSetOf<Qualifier>()

    /**
     * All registered scopes categorized by their scope id.
     */
    val scopes: MutableMap<String, Scope> = ConcurrentHashMap()

    /**
     * Root for [Scope] hierarchy
     */
    val rootScope: Scope =
        Scope(
                ROOT_KEY,
                "_",
                true,
                context
        )

    companion object {

        /**
         * Pseudo [Qualifier], just the [rootScope] id.
         */
        val ROOT_KEY = StringQualifier("_")

        val NONE: RootScopeHolder? = null
    }

    /**
     * The root scope is registered as soon as the holder exists, so lookups by its qualifier or id
     * succeed before any other scope is added.
     */
    init {
        scopeKeys.add(rootScope.scopeQualifier)
        scopes[rootScope.id] = rootScope
    }


}
