/*
 * Re-exports Koin's qualifier types so callers can import them from this package.
 */
package qualifier

typealias Qualifier = org.koin.core.qualifier.Qualifier

typealias StringQualifier = org.koin.core.qualifier.StringQualifier
