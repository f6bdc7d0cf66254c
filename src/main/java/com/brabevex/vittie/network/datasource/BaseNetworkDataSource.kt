/*
 * Turns Retrofit call results into DataWrapper values, so callers get success or error objects
 * instead of HTTP details or thrown exceptions. Each helper works in two phases, first running the
 * call and then reading the response, each behind its own catch, and maps TLS handshake failures
 * to a hint about the device clock. execute unpacks NetworkDataWrapper replies and keeps the HTTP
 * code on errors, while executeOld passes a raw body through.
 */
package com.brabevex.vittie.network.datasource

import com.brabevex.vittie.network.model.DataWrapper
import com.brabevex.vittie.network.model.NetworkDataWrapper
import com.brabevex.vittie.network.model.WrapperCreator

import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Response

@Suppress("kotlin:S6300", "kotlin:S6299", "kotlin:S1192")
abstract class BaseNetworkDataSource {

    /**
     * Exceptions from the call or from reading the response come back as error wrappers rather
     * than propagating, except the caller's cancellation.
     */
    protected suspend fun <T : Any?> execute(networkCall: suspend () -> Response<NetworkDataWrapper<T>>): DataWrapper<T?> {

        val response = try {
            networkCall()
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            e.printStackTrace()
            return WrapperCreator.error(null, "Check date-time of device")
        } catch (e: Exception) {
            // Turning cancellation into an error wrapper would let the cancelled coroutine carry
            // on as if the request had merely failed.
            if (e is CancellationException) throw e
            e.printStackTrace()
            return WrapperCreator.error(null, "Something went wrong")
        }
        return try {
            // Cases: a body with message "" gives success(data); message "Saved" gives
            // success(data, "Saved"); a null body or null message gives success with "Something
            // went wrong" as its message.
            if (response.isSuccessful) {
                val body: NetworkDataWrapper<T>? = response.body()
                val message = body?.message
                // A blank message means plain success; any other message is passed along
                if (body != null && message != null && message.isBlank()) {
                    WrapperCreator.success(body.data)
                } else {
                    WrapperCreator.success(
                        body?.data,
                        message ?: "Something went wrong"
                    )
                }
            } else {
                // Only non-2xx responses reach here; Retrofit leaves body() null on them, so each
                // data argument below is null and only the message and code differ.
                if(response.errorBody() != null) {
                    if(response.code() == 401) {
                        WrapperCreator.error(response.body()?.data, "Access Denied",401)
                    }
                    else if(response.code() == 404) {
                        WrapperCreator.error(response.body()?.data, "Not Found",404)

                    }else if(response.code() == 500) {
                        WrapperCreator.error(response.body()?.data, "Server Error",500)

                    }else {
                        // Any other status, for example 403, keeps its real code with the generic
                        // message.
                        WrapperCreator.error(response.body()?.data, "Something went wrong",response.code())
                    }
                }else
                    WrapperCreator.error(null, "Something went wrong")
            }
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            e.printStackTrace()
            WrapperCreator.error(null, "Check date-time of device")
        } catch (e: Exception) {
            e.printStackTrace()
            WrapperCreator.error(null, "Something went wrong")
        }

    }

    /**
     * For replies that are not wrapped: a 2xx result is success with the body, which may be null,
     * and every other status becomes one generic error with no HTTP code.
     */
    protected suspend fun <T : Any?> executeOld(networkCall: suspend () -> Response<T>): DataWrapper<T?> {

        val response = try {
            networkCall()
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            e.printStackTrace()
            return WrapperCreator.error(null, "Check date-time of device")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            return WrapperCreator.error(null, "Something went wrong")
        }
        return try {
            if (response.isSuccessful) {
                val body: T? = response.body()
                WrapperCreator.success(body)
            } else {
                WrapperCreator.error(null, "Something went wrong")
            }
        } catch (e: javax.net.ssl.SSLHandshakeException) {
            e.printStackTrace()
            WrapperCreator.error(null, "Check date-time of device")
        } catch (e: Exception) {
            e.printStackTrace()
            WrapperCreator.error(null, "Something went wrong")
        }

    }
}
