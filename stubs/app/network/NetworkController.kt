// Stand-in for the offer SDK's HTTP client interface (see network/DefaultNetworkController.kt).
package app.network

import network.NetworkResponse
import qb.NetworkResult
import java.io.InputStream

interface NetworkController {
    /** GET [url]; a 2xx body is handed to [bodyDecoder] while it streams. */
    suspend fun <T> getRequest(url: String, bodyDecoder: (InputStream) -> T): NetworkResult<T>

    /** GET [url] as text. */
    suspend fun request(url: String): NetworkResponse

    /** POST a JSON [body] to [url]. */
    suspend fun postRequest(url: String, body: String): NetworkResponse
}
