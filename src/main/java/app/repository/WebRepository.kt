package app.repository

import local.WebLocalDataSource
import remote.WebRemoteDataSource
import kotlin.coroutines.CoroutineContext

/**
 * This class has no members. The web operations are FlowCollector extensions that take the sources
 * directly.
 */
class WebRepository(private val mLocalData: WebLocalDataSource,
                    private val mRemoteData: WebRemoteDataSource,
                    private val ioDispatcher: CoroutineContext){

}
