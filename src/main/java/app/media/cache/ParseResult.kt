/*
 * Failure's type parameter is Nothing, so a Failure fits any ParseResult<T>; callers must handle
 * both subclasses.
 */
package app.media.cache

/** Outcome of a load or parse: the value, or a message with a code and the cause. */
sealed class ParseResult<out T> {
    data class Success<out T>(val value: T) : ParseResult<T>()

    data class Failure(val message: String, val code: Int, val exception: Throwable?) : ParseResult<Nothing>()
}
