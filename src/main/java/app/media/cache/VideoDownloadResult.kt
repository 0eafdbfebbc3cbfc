/*
 * Failure's shouldRemoveAsset defaults to false; Success carries playability and the byte length.
 */
package app.media.cache

sealed class VideoDownloadResult {
    class VideoDownloadFailure(val shouldRemoveAsset: Boolean = false) : VideoDownloadResult()

    class VideoDownloadSuccess(val playable: Boolean, val length: Long) : VideoDownloadResult()
}
