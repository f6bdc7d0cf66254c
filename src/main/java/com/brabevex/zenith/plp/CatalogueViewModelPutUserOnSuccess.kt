/*
 * Wraps an already fetched user response in a success state and hands it to the given callback, on
 * whatever dispatcher invokes it.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.zenith.network.home.UserResponse
import com.brabevex.zenith.ui.UiState

internal class CatalogueViewModelPutUserOnSuccess(
    private val onSuccess: (UiState<UserResponse>) -> Unit,
    private val response: DataWrapper<UserResponse>
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        onSuccess(UiState.Success(response.data))
    }
}
