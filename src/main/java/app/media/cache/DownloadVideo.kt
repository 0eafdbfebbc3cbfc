/*
 * Downloads one video URL into the disk store and sorts the outcome into success or failure. The
 * file is named by the URL's MD5, prepared before the request and filled while the body streams.
 * Afterwards the response status, the write result, the free space on the data partition and the
 * stored size decide the result. Only the insufficient-storage path reports to errorReporter.
 */
package app.media.cache

import android.os.Environment
import android.os.StatFs
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qb.NetworkResult
import app.media.cache.VideoDownloadResult.VideoDownloadFailure
import app.media.cache.VideoDownloadResult.VideoDownloadSuccess
import java.security.MessageDigest

/**
 * shouldRemoveAsset is true only when writeFile returned false or the stored size differs from
 * contentLength. On success, playable is saved, which is fileSize > 0; since fileSize then equals
 * contentLength, playable is true exactly when contentLength is positive.
 */
internal suspend fun downloadVideo(
    scope: CoroutineScope,
    data: String,
    videoCacheManager: VideoCacheManagerImpl
): VideoDownloadResult {
    DraraTixLog.d("Starting video download.")

    return try {
        // The cache key is the URL's MD5 digest as lowercase hex, two digits per byte, so it is
        // always 32 characters.
        val digest = MessageDigest.getInstance("MD5")
        val hash = digest.digest(data.toByteArray(Charsets.UTF_8))
        // For example, a byte of 10 becomes "0a" and a byte of -1 becomes "ff", because the
        // formatter treats negative bytes as unsigned.
        val cacheKey = hash.joinToString("") { "%02x".format(it) }

        // The file is prepared before the request because writeFile runs inside bodyDecoder while
        // the body streams.
        videoCacheManager.diskStore.prepareFile(cacheKey)

        val result = videoCacheManager.networkController.getRequest(url = data, bodyDecoder = { stream ->
            videoCacheManager.diskStore.writeFile(cacheKey, stream)
        })

        when {
            result is NetworkResult.Success && result.isResponseCodeSuccessful() -> {
                // value is writeFile's result, and false means the body was not stored.
                if (!result.value) {
                    DraraTixLog.e("Download not put to disk.")
                    return VideoDownloadFailure(true)
                }

                // Check that there is enough storage space available to write the video to disk
                val dataDir = Environment.getDataDirectory()
                // Free space is measured on the file system that holds the data directory.
                val stat = StatFs(dataDir.path)
                val blockSize = stat.blockSizeLong
                // Free bytes are available blocks times block size. For example, 1000 blocks of
                // 4096 bytes gives 4,096,000 bytes.
                val availableSpace = stat.availableBlocksLong * blockSize

                // This check runs after the body is already on disk, and an exactly equal length
                // counts as insufficient.
                return if (result.contentLength < availableSpace) {
                    // Check that the whole video was written to disk
                    val fullyDownloaded = videoCacheManager.diskStore.fileSize(cacheKey)
                    // finishVideoDownload runs before the size comparison, so it is also called
                    // for incomplete downloads.
                    val saved = withContext(Dispatchers.IO) { videoCacheManager.finishVideoDownload(cacheKey) }
                    when {
                        (fullyDownloaded == result.contentLength) -> VideoDownloadSuccess(saved, result.contentLength)
                        else -> {
                            // trimMargin strips the leading whitespace and bar from the second
                            // line, so the log has two lines, and the first ends in a space.
                            DraraTixLog.e("""Incomplete Download. 
                |Downloaded: $fullyDownloaded. Expected: ${result.contentLength}.""".trimMargin())
                            VideoDownloadFailure(true)
                        }
                    }
                } else {
                    val message = """Failed to cache vast video. Insufficient storage. 
                  Free space left: $availableSpace, 
                  video length: ${result.contentLength}, 
                  video url: $data""".trimMargin()
                    // The message carries the free bytes, the expected length and the URL; this is
                    // the function's only call to errorReporter.
                    videoCacheManager.errorReporter.reportError(3, message, 4)
                    // shouldRemoveAsset stays false on this path.
                    VideoDownloadFailure()
                }
            }
            else -> return VideoDownloadFailure()
        }
    } catch (ex: Exception) {
        // Every exception, cancellation included, ends in VideoDownloadFailure(); the check only
        // picks the log level.
        if (scope.isActive) { DraraTixLog.e("Exception downloading video", ex) }
        else { DraraTixLog.d("Download cancelled for $data") }

        VideoDownloadFailure()
    }
}
