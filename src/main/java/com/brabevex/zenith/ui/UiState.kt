package com.brabevex.zenith.ui

/**
 * A general structure of a UI call.
 */
sealed class UiState<out T> {
    /**
     * The UI call was a success.
     *
     * @property data The data received as a result of the network call
     */
    data class Success<out T>(val data: T?): UiState<T>()

    /**
     * There was an error while performing the UI call.
     *
     * @property code The error code received as a response
     * @property message The error message received as a response
     * @property description A detailed description of the error, if any
     * @property data The data received as a result of the network call, if any
     */
    data class Error<out T>(
        val code: Int? = null,
        val message: String? = null,
        val description: String? = null,
        val data: T? = null
    ): UiState<T>()

    /**
     * The UI call is still in progress
     */
    object Loading: UiState<Nothing>()
}
