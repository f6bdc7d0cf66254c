/*
 * ApiResponse.create returns this for a successful response whose body is null.
 */
package com.brabevex.android.network.login

class ApiEmptyResponse<T> : ApiResponse<T>()
