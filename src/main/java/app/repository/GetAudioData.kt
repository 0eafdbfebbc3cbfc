/*
 * Queries MediaStore's external audio collection for the mime type audio/mpeg through localData
 * and emits one Result.
 */
package app.repository

import result.Result
import android.net.Uri
import android.provider.MediaStore
import local.MediaLocalDataSource
import error.ErrorResult
import model.ListItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Result<List<ListItem>>>.getAudioData(localData: MediaLocalDataSource) {
    // The flow always emits exactly once, either the filtered list or a Failure with the exception
    // text.
    val values: Result<List<ListItem>> = try {
        val mediaAudioPath: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

        val items = localData.queryMedia(mediaAudioPath, "audio/mpeg")
            .filter {
                // The suffix test is case-sensitive, so "song.MP3" is dropped even though its mime
                // type matched.
                it.name.endsWith(".mp3")
            }
            .toList()
        Result.Success(items)
    } catch (ex: Exception) {
        ex.printStackTrace()
        // The message is ex.toString(), which is the class name followed by any message.
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(values)
}
