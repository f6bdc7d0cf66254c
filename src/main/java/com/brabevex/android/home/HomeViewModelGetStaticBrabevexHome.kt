/*
 * Fetches the default home layout from a fixed URL and posts it to _homeData. On success it posts
 * the toUiState conversion, and otherwise a UiState.Error carrying the status code, the message
 * and a fixed user-facing text.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun HomeViewModel.loadStaticBrabevexHome(homeDataSource: HomeNetworkDataSource) {
    val staticFData =
        homeDataSource.getHomeFromUrl("https://layouts.example/default-layouts/home.json")

    if (staticFData.status == Status.SUCCESS) {
        this._homeData.postValue(staticFData.toUiState())
    } else {
        _homeData.postValue(
            UiState.Error(
                staticFData.statusCode,
                staticFData.message,
                "We are unable to load this page."
            )
        )
    }
}
