package com.brabevex.zenith.ui

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status

/**
 * Converts a [DataWrapper] object received as the result of a network call to a [UiState] object that
 * will be mapped to the UI.
 *
 * @return A [UiState] equivalent of the received [DataWrapper]
 */
inline fun <T> DataWrapper<T>.toUiState(): UiState<T> = when (status) {
    Status.SUCCESS ->
        UiState.Success(data)
    // Description is always null here; the wrapper's data is passed through so the UI can still
    // use it.
    Status.ERROR ->
        UiState.Error(statusCode, message, null, data)
}
