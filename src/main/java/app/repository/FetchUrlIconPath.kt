/*
 * Emits the icon path that the remote source returns for url and baseUrl as Success, or a coded
 * Failure if the call throws.
 */
package app.repository

import result.Result
import remote.WebRemoteDataSource
import error.ErrorResult
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<String>>.fetchUrlIconPath(remoteData: WebRemoteDataSource, url: String, baseUrl: String) {
    val resp: Result<String> = try {
        val icon: String = remoteData.fetchIconPath(url, baseUrl)
        Result.Success(icon)
    } catch (ex: Exception) {
        ex.printStackTrace()
        // Every exception maps to code -1 with a fixed message, so the cause shows only in the
        // printed stack trace.
        Result.Failure(ErrorResult.CodedError(-1, "network error"))
    }
    emit(resp)
}
