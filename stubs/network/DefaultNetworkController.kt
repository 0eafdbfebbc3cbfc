// Stand-in for the offer SDK's HTTP client: plain HttpURLConnection on the IO dispatcher.
package network

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qb.NetworkResult
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class DefaultNetworkController(private val context: Context) : NetworkController {

    override suspend fun <T> getRequest(url: String, bodyDecoder: (InputStream) -> T): NetworkResult<T> =
        withContext(Dispatchers.IO) {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    val code = connection.responseCode
                    if (code !in 200..299) {
                        NetworkResult.Failure(code, connection.responseMessage ?: "")
                    } else {
                        NetworkResult.Success(code, bodyDecoder(connection.inputStream), connection.contentLengthLong)
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                NetworkResult.Failure(0, e.toString())
            }
        }

    override suspend fun request(url: String): NetworkResponse = send(url, null)

    override suspend fun postRequest(url: String, body: String): NetworkResponse = send(url, body)

    private suspend fun send(url: String, body: String?): NetworkResponse = withContext(Dispatchers.IO) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (body != null) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json")
                    connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    NetworkResponse.Success(code, connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) })
                } else {
                    NetworkResponse.Failure(code, connection.responseMessage ?: "")
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            NetworkResponse.Failure(0, e.toString())
        }
    }
}
