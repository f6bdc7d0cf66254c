/*
 * Reacts to a user-state emission in two independent steps. If the observed userState already
 * holds a Success, its user is converted and stored in ZenState, keeping the previous user's
 * userState. Then, if the emitted response is a Success, a cart fetch is requested for the current
 * city and pincode.
 */
package com.brabevex.zenith.plp.screen

import com.brabevex.zenith.toZenithUser

internal class PlpUserStateHandler(
    private val userState: androidx.compose.runtime.State<com.brabevex.zenith.ui.UiState<com.brabevex.android.zenith.network.home.UserResponse>?>,
    private val viewModel: com.brabevex.zenith.plp.CatalogueViewModel,
) : (com.brabevex.zenith.ui.UiState<com.brabevex.android.zenith.network.home.UserResponse>) -> Unit {
    override fun invoke(response: com.brabevex.zenith.ui.UiState<com.brabevex.android.zenith.network.home.UserResponse>) {
        // Checks the observed State rather than the response parameter, so the two checks can
        // disagree.
        if (userState.value is com.brabevex.zenith.ui.UiState.Success) {
            // If the Success carries no user, null is passed to updateZenithUser.
            com.brabevex.zenith.ZenState.updateZenithUser(
                (userState.value as? com.brabevex.zenith.ui.UiState.Success<com.brabevex.android.zenith.network.home.UserResponse>)?.data?.user?.let {
                    it.toZenithUser(
                        state = com.brabevex.zenith.ZenState.zenithUser.value?.userState,
                    )
                },
            )
        }

        if (response is com.brabevex.zenith.ui.UiState.Success) {
            (response as? com.brabevex.zenith.ui.UiState.Success<com.brabevex.android.zenith.network.home.UserResponse>)?.data?.let {
                // A missing city, pincode or plan id is sent as an empty string, and both
                // callbacks do nothing, so the fetch outcome is not handled here.
                viewModel.getCart(
                    cityId = com.brabevex.zenith.ZenState.cityId.value?.toString() ?: "",
                    pincode = com.brabevex.zenith.ZenState.pincode.value?.toString() ?: "",
                    cityPlanId = it.user?.unlmtd?.lastSelectedPlanId?.toString() ?: "",
                    excludeVas = true,
                    catalogueDataSource = com.brabevex.android.zenith.network.ZenithNetLink.catalogueDataSource,

                    onSuccess = {
                    },
                    onError = {
                    },
                )
            }
        }
    }
}
