/*
 * Loads the list returned by the dao's getAll and emits it as Success. If the read throws, it
 * prints the stack trace and emits a Failure with the exception's text instead.
 */
package app.repository

import result.Result
import local.MediaLocalDataSource
import error.ErrorResult
import model.ListItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * -----------------------------------------------------
 * Repositoryの処理
 * (Local list select all)
 */

internal suspend fun FlowCollector<Result<List<ListItem>>>.queryAll(localData: MediaLocalDataSource) {
    val resp :Result<List<ListItem>> = try {
        val items: List<ListItem> = localData.dao.getAll()
        Result.Success(items)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(resp)
}
