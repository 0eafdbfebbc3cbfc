/*
 * Inserts one WebItem through the web dao and emits the Long the insert returns as Success, or the
 * exception's text as Failure.
 */
package app.repository

import result.Result
import local.WebLocalDataSource
import error.ErrorResult
import model.WebItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<Long>>.webInsert(localData: WebLocalDataSource, webItem: WebItem) {
    val result: Result<Long> = try {
        val resp: Long = localData.dao.insert(webItem)
        Result.Success(resp)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(result)
}
