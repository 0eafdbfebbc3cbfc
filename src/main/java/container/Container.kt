/*
 * Defaults to Koin's EmptyLogger, which drops log output; scopeHolder is built with this container
 * during construction.
 */
package container

import di.registry.RootScopeHolder
import org.koin.core.logger.EmptyLogger
import org.koin.core.logger.Logger

/**
 * Holds the logger and the scopes of one dependency container.
 */
class Container(val logger: Logger = EmptyLogger()) {
    internal val scopeHolder = RootScopeHolder(this)
}
