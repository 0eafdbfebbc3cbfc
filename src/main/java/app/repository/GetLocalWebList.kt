/*
 * Builds the browser's site list for a single emission: the rows from localData.dao, then three
 * built-in entries with drawable icons, all wrapped in a Result.
 */
package app.repository

import result.Result
import local.WebLocalDataSource
import error.ErrorResult
import model.WebItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * -----------------------------------------------------
 * デフォルト　土台のWebItemを造って、local dbから取り出したwebの項目にaddする
 *
 * 期待値)WebItemのリスト
 *
 */
internal suspend fun FlowCollector<Result<MutableList<WebItem>>>.getLocalWebList(localData: WebLocalDataSource) {
    // Stored rows come first, then Youtube, Google and Facebook in that order. The defaults are
    // rebuilt on every call and never saved.
    val result: Result<MutableList<WebItem>> = try {
        // デフォルト　土台のWebItem
        val ytBase = WebItem(0, "Youtube", "https://m.youtube.com", "", com.lorvovia.smartcast.R.drawable.ic_youtube)
        // All three defaults use id 0 and an empty fourth field, so id alone cannot tell them
        // apart.
        val ggBase = WebItem(0, "Google", "https://www.google.com", "", com.lorvovia.smartcast.R.drawable.ic_google)
        val fbBase = WebItem(0, "Facebook", "https://m.facebook.com", "", com.lorvovia.smartcast.R.drawable.ic_facebook)

        // local dbから取り出したwebの項目
        val webList: MutableList<WebItem> = localData.dao.getAll().toMutableList()

        // WebItemのリストにadd
        webList.add(ytBase)
        // toMutableList makes a new list, so these adds never reach the list that getAll returned.
        webList.add(ggBase)
        webList.add(fbBase)

        // If getAll throws, no defaults are emitted either; the only value is a Failure.
        Result.Success(webList)
    } catch (ex: Exception) {
        // The stack trace goes to standard error; the Failure keeps only ex.toString().
        ex.printStackTrace()
        Result.Failure(ErrorResult.ErrorMessage("${ex.toString()}"))
    }
    emit(result)
}
