package app.repository

import local.MediaLocalDataSource
import kotlin.coroutines.CoroutineContext

/**
 * This class has no members. The queries are FlowCollector extensions that take the data source
 * directly.
 */
class MediaRepository(private val localData: MediaLocalDataSource,
                      private val ioDispatcher: CoroutineContext
){
}
