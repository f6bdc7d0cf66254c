/*
 * ApiResponse.create returns this for a failed response, with a non-empty message.
 */
package com.brabevex.android.network.login

data class ApiErrorResponse<T>(val error: String) : ApiResponse<T>()
