/*
 * Fetches the default buy layout from a fixed URL and posts it to _buyHomeData. On success it
 * posts the toUiState conversion, and otherwise a UiState.Error with the status code, message and
 * fixed text.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun HomeViewModel.loadStaticBuyHome(homeDataSource: HomeNetworkDataSource) {

    val staticBuyHomeData =
        homeDataSource.getHomeFromUrl("https://layouts.example/default-layouts/buy.json")

    // Unlike loadRentHome, a success with any status code, 204 included, is converted as is.
    if (staticBuyHomeData.status == Status.SUCCESS) {
        _buyHomeData.postValue(staticBuyHomeData.toUiState())
    } else {

        _buyHomeData.postValue(
            UiState.Error(
                staticBuyHomeData.statusCode,
                staticBuyHomeData.message,
                "We are unable to load this page."

            )
        )
    }
}
