/*
 * Runs a Retrofit suspend call and turns every result, whether success, HTTP error or thrown
 * exception, into a DataWrapper, so subclasses never handle raw responses. execute expects the
 * server's NetworkDataWrapper envelope and also checks its success flag. executeRaw accepts any
 * body type and only needs a 2xx with a non-null body. Both map SSL handshake failures to a device
 * clock hint and rethrow coroutine cancellation.
 */
package com.brabevex.android.network.util

import com.google.gson.Gson
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

abstract class BaseNetworkDataSource {
    /**
     * One Gson instance is reused to parse error bodies across calls.
     */
    private val gson = Gson()

    /**
     * The data sources declare DataWrapper<T>; data is nullable in either form, so the cast only
     * restates the type.
     */
    @Suppress("UNCHECKED_CAST")
    protected suspend fun <T> execute(networkCall: suspend () -> Response<NetworkDataWrapper<T>>): DataWrapper<T> =
        executeOrNull(networkCall) as DataWrapper<T>

    /**
     * Throws only the caller's cancellation. Every other outcome, including exceptions, comes
     * back as a DataWrapper, and success needs both HTTP 2xx and body success == true.
     */
    private suspend fun <T> executeOrNull(networkCall: suspend () -> Response<NetworkDataWrapper<T>>): DataWrapper<out T?> {
        try {
            val response = networkCall()
            if (response.isSuccessful && response.body()?.success == true) {
                // A server message is passed on with the data only when it is not blank.
                return if (response.body()?.message.isNullOrBlank()) {
                    WrapperCreator.success(response.body()?.data)
                } else WrapperCreator.success(response.body()?.data,response.body()?.message!!  )
            }
            if (response.errorBody() != null) {
                try {
                    // An OkHttp error body can be read only once, so its text is stored before
                    // parsing.
                    val errorDetailsJson = response.errorBody()?.string()
                    val errorDetails: NetworkDataWrapper<*> =
                        gson.fromJson(errorDetailsJson, NetworkDataWrapper::class.java)
                    return DataWrapper(
                        status = Status.ERROR,
                        data = null,
                        message = response.body()?.message
                            ?: errorDetails.error?.message
                            ?: "Something went wrong",
                        statusCode = response.code(),
                        errorData = errorDetails.error
                    )
                } catch (e: Exception) {
                    /* Json parsing failed */
                    return DataWrapper(
                        status = Status.ERROR,
                        data = null,
                        message = response.body()?.message ?: "Something went wrong",
                        statusCode = response.code()
                    )
                }
            }
            // Reached when there is neither success nor an error body, such as a 2xx whose
            // envelope has success false.
            return WrapperCreator.error(null,"Something went wrong")

        } catch (e: SSLHandshakeException) {
            e.printStackTrace()
            return WrapperCreator.error(null,"Check date-time of device")
        } catch (e: Exception) {
            // CancellationException is an Exception subclass, so without this rethrow it would be
            // swallowed as a generic failure.
            if (e is CancellationException) throw e
            e.printStackTrace()
            return WrapperCreator.error(null,"Something went wrong")
        }
    }

    protected suspend fun <K> executeRaw(networkCall: suspend () -> Response<K>): DataWrapper<out K?> {
        try {
            val response = networkCall()
            if (response.isSuccessful && response.body() != null) {
                return WrapperCreator.success(response.body())
            }
            if (response.errorBody() != null) {
                // The raw error body text becomes the message as it is, with no JSON parsing.
                return DataWrapper(
                    Status.ERROR,
                    null,
                    response.errorBody()?.string() ?: "Something went wrong",
                    response.code()
                )
            }
            return WrapperCreator.error( data = null, message = "Something went wrong")

        } catch (e: SSLHandshakeException) {
            e.printStackTrace()
            return WrapperCreator.error( data = null, message = "Check date-time of device")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            return WrapperCreator.error( data = null, message = "Something went wrong")
        }
    }
}
