// Stand-in names of the offer SDK's HTTP client (see DefaultNetworkController.kt).
package network

typealias NetworkController = app.network.NetworkController

sealed class NetworkResponse {
    class Success<T>(val code: Int, val body: T) : NetworkResponse()

    class Failure(val code: Int, val message: String) : NetworkResponse()
}
