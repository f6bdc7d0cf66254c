/*
 * Call outcome: status, nullable data, message, HTTP code, error details.
 */
package com.brabevex.android.network.util

data class DataWrapper<out T>(
    val status: Status,
    val data: T?,
    val message: String = "",
    val statusCode: Int = 0,
    val errorData: ErrorDataDto? = null,
)
