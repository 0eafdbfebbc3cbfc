/*
 * Clears the local media data through the dao's deleteAll and emits a Result: Success(Unit) if the
 * call returns, or a Failure with the exception's text if it throws.
 */
package app.repository

import result.Result
import local.MediaLocalDataSource
import error.ErrorResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * -----------------------------------------------------
 * Repositoryの処理
 * (Local list delete all)
 */

internal suspend fun FlowCollector<Result<Unit>>.deleteAll(localData: MediaLocalDataSource) {
    val resp: Result<Unit> = try {
        localData.dao.deleteAll()
        Result.Success(Unit)
    } catch (ex: Exception) {
        ex.printStackTrace()
        // Throwable.toString gives the exception's class name followed by its message, if it has
        // one.
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(resp)
}
