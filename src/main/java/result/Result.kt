/*
 * Sealed, so a when over Success and Failure is exhaustive without an else branch.
 */
package result

import error.ErrorResult

/** What a repository call gives: its value, or the error. [value] is null for a failure. */
sealed class Result<out T> {
    open val value: T? get() = null

    data class Success<out T>(override val value: T) : Result<T>()

    data class Failure(val error: ErrorResult) : Result<Nothing>()
}
