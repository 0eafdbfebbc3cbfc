/*
 * Emits exactly one Result: either the external video rows that localData returns for the mime
 * type video/mp4, or a Failure.
 */
package app.repository

import result.Result
import android.net.Uri
import android.provider.MediaStore
import local.MediaLocalDataSource
import error.ErrorResult
import model.ListItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<ListItem>>>.getVideoData(localData: MediaLocalDataSource) {
    val values: Result<List<ListItem>> = try {

        val mediaVideoPath: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

        // The list from queryMedia is returned as is, with no name filter. An empty list is still
        // a Success.
        val items = localData.queryMedia(mediaVideoPath, "video/mp4")
        Result.Success(items)
    } catch (ex: Exception) {
        ex.printStackTrace()
        // Any Exception, including one from queryMedia, becomes a Failure with ex.toString() as
        // its message.
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(values)
}
