package scope

import container.Container
import qualifier.Qualifier

/**
 * A scope of [_koin], named by [scopeQualifier] and [id].
 */
class Scope(
    val scopeQualifier: Qualifier,
    val id: String,
    val isRoot: Boolean = false,
    val _koin: Container
)
