/*
 * Fetches the default rent layout from a fixed URL and posts it to _rentHomeData, the same field
 * that loadRentHome writes, so whichever call posts last decides what observers see.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun HomeViewModel.loadStaticRentHome(homeDataSource: HomeNetworkDataSource) {
    val staticRentHomeData =
        homeDataSource.getHomeFromUrl("https://layouts.example/default-layouts/rent.json")

    // On failure it posts a UiState.Error with the status code, message and fixed text.
    if (staticRentHomeData.status == Status.SUCCESS) {
        _rentHomeData.postValue(staticRentHomeData.toUiState())
    } else {
        _rentHomeData.postValue(
            UiState.Error(
                staticRentHomeData.statusCode,
                staticRentHomeData.message,
                "We are unable to load this page."

            )
        )
    }
}
