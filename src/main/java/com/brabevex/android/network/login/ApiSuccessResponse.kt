/*
 * ApiResponse.create returns this for a successful response whose body is not null.
 */
package com.brabevex.android.network.login

data class ApiSuccessResponse<T>(val body: T) : ApiResponse<T>()
