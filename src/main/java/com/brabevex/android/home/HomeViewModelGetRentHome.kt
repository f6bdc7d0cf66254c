/*
 * Loads the rent layout for a landing site and posts to _rentHomeData either the result converted
 * by toUiState or an error state. A failed status and a 204 success both build the same
 * UiState.Error from the result's status code and message, plus a fixed user-facing text.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun HomeViewModel.loadRentHome(homeDataSource: HomeNetworkDataSource, landingSite: String) {
    val hData = homeDataSource.getLayout(landingSite)
    if (hData.status == Status.SUCCESS) {
        // A 204 (no content) response is treated as a failed load
        if (hData.statusCode != 204) {
            // Any other success code, such as 200, is converted as is.
            _rentHomeData.postValue(hData.toUiState())
        } else {
            _rentHomeData.postValue(
                UiState.Error(
                    hData.statusCode,
                    hData.message,
                    "We are unable to load this page."
                )
            )
        }
    } else {
        _rentHomeData.postValue(
            UiState.Error(
                hData.statusCode,
                hData.message,
                "We are unable to load this page."

            )
        )
    }
}
