/*
 * Writes the given items through the dao in one insertAll call and emits Success(Unit). If the
 * write throws, it prints the stack trace and emits a Failure holding the exception's toString
 * text.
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
 * (Local list insert)
 */
internal suspend fun FlowCollector<Result<Unit>>.insertItems(
    localData: MediaLocalDataSource,
    items: List<ListItem>
) {
    val resp: Result<Unit> = try {
        localData.dao.insertAll(items)
        Result.Success(Unit)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(resp)
}
