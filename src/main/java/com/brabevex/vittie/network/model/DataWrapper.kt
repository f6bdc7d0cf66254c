/*
 * Bundles a payload with its status, an optional message and a code.
 */
package com.brabevex.vittie.network.model

data class DataWrapper<out T>(
    val status: Status,
    val data: T,
    val message: String = "",
    val statusCode: Int = 0
)
