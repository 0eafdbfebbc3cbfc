// Stand-in for the offer SDK's streamed HTTP result.
package qb

sealed class NetworkResult<out T> {
    class Success<T>(val code: Int, val value: T, val contentLength: Long) : NetworkResult<T>() {
        fun isResponseCodeSuccessful(): Boolean = code in 200..299
    }

    class Failure(val code: Int, val message: String) : NetworkResult<Nothing>()
}
