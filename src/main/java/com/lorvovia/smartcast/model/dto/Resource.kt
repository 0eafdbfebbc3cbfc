/*
 * Models a load in three states and turns a repository Result into one. Success keeps the value;
 * failure becomes Error, which extends Failure, so an `is Failure` check matches it too.
 */
package com.lorvovia.smartcast.model.dto

import error.ErrorResult
import result.Result

/** The state of a view model's load or change: loading, done with its data, or failed. */
sealed class Resource {
    object Loading : Resource()

    data class Success(val data: Any?) : Resource()

    open class Failure(val error: ErrorResult) : Resource()

    /** The failure under the name the media list reads it by. */
    class Error(error: ErrorResult) : Failure(error)
}

/** A repository result as a view state. */
fun Result<*>.toResource(): Resource = when (this) {
    is Result.Success -> Resource.Success(value)
    is Result.Failure -> Resource.Error(error)
}
