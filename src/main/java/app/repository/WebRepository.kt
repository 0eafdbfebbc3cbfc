package app.repository

import local.WebLocalDataSource
import remote.WebRemoteDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.WebItem
import kotlin.coroutines.CoroutineContext

/**
 * The web operations are FlowCollector extensions that take the sources directly; these members run
 * them on ioDispatcher.
 */
class WebRepository(private val mLocalData: WebLocalDataSource,
                    private val mRemoteData: WebRemoteDataSource,
                    private val ioDispatcher: CoroutineContext){

    fun localWebList() = flow { getLocalWebList(mLocalData) }.flowOn(ioDispatcher)

    fun insert(item: WebItem) = flow { webInsert(mLocalData, item) }.flowOn(ioDispatcher)

    fun iconPath(url: String, baseUrl: String) = flow { fetchUrlIconPath(mRemoteData, url, baseUrl) }.flowOn(ioDispatcher)
}
