/*
 * Converts a DataWrapper into a UiState by its status: SUCCESS becomes Success, and ERROR becomes
 * Error carrying statusCode, message and data.
 */
package com.brabevex.android.ui

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status

@Suppress("UNCHECKED_CAST")
fun <T> DataWrapper<out T>.toUiState(): UiState<T> {
    return when (status) {
        Status.SUCCESS -> UiState.Success(data as T)
        Status.ERROR -> UiState.Error(statusCode, message, data = data)
    }
}
