/*
 * Queries the MediaStore external image collection through the local source, passing the image/png
 * MIME type, and emits the resulting ListItems as Success. If the query throws, it emits the
 * exception's text as Failure instead.
 */
package app.repository

import result.Result
import android.net.Uri
import android.provider.MediaStore
import local.MediaLocalDataSource
import error.ErrorResult
import model.ListItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<ListItem>>>.getImageData(localData: MediaLocalDataSource) {
    val values: Result<List<ListItem>> = try {

        val mediaImagePath: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

        val items = localData.queryMedia(mediaImagePath, "image/png")
        Result.Success(items)
    } catch (ex: Exception) {
        ex.printStackTrace()
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(values)
}
