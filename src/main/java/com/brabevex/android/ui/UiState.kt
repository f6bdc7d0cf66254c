/*
 * Models screen state as loading, success holding data, or error with an optional code, message,
 * description and data.
 */
package com.brabevex.android.ui

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()

    data class Success<T>(val data: T) : UiState<T>()

    data class Error<T>(
        val code: Int? = null,
        val message: String? = null,
        val description: String? = null,
        val data: T? = null,
    ) : UiState<T>()
}
