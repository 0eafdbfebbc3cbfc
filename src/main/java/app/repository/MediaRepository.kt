package app.repository

import local.MediaLocalDataSource
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import model.ListItem
import kotlin.coroutines.CoroutineContext

/**
 * The queries are FlowCollector extensions that take the data source directly; these members run
 * them on ioDispatcher.
 */
class MediaRepository(private val localData: MediaLocalDataSource,
                      private val ioDispatcher: CoroutineContext
){
    fun imageData() = flow { getImageData(localData) }.flowOn(ioDispatcher)

    fun videoData() = flow { getVideoData(localData) }.flowOn(ioDispatcher)

    fun audioData() = flow { getAudioData(localData) }.flowOn(ioDispatcher)

    fun queryAll() = flow { queryAll(localData) }.flowOn(ioDispatcher)

    fun insert(items: List<ListItem>) = flow { insertItems(localData, items) }.flowOn(ioDispatcher)

    fun deleteAll() = flow { deleteAll(localData) }.flowOn(ioDispatcher)
}
