/*
 * Sorts a Retrofit Response into success with a body, empty success, or error.
 */
package com.brabevex.android.network.login

import retrofit2.Response

@Suppress("unused")
sealed class ApiResponse<T> {

    companion object {
        fun <T> create(response: Response<T>): ApiResponse<T> {
            // On failure the message is the error body text, or if that is null or empty the HTTP
            // status message, or if that is empty too "unknown error".
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) ApiEmptyResponse() else ApiSuccessResponse(body)
            } else ApiErrorResponse(response.errorBody()?.string().takeIf { !it.isNullOrEmpty() } ?: response.message().takeIf { !it.isNullOrEmpty() } ?: "unknown error")
        }
    }
}
