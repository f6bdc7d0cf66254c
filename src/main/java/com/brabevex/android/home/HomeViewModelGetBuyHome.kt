/*
 * Loads the BUY vertical layout into _buyHomeData, posting the same fixed-message Error for
 * failures and for successes with status 204.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import com.brabevex.android.util.Const

internal suspend fun HomeViewModel.loadBuyHome(dataSource: HomeNetworkDataSource) {
    // Only the vertical key differs from loadHome, which requests GENERIC and posts to _homeData.
    val layoutResponse = dataSource.getLayout(Const.Vertical.BUY.value)
    if (layoutResponse.status == Status.SUCCESS) {
        // A 204 carries no layout, so it is shown as an error
        if (layoutResponse.statusCode == 204) {
            _buyHomeData.postValue(
                UiState.Error(
                    layoutResponse.statusCode,
                    layoutResponse.message,
                    "We are unable to load this page.",
                    null
                )
            )
        } else _buyHomeData.postValue(layoutResponse.toUiState())
    } else {
        // Failures post the same Error as the 204 case, so observers can tell them apart only by
        // statusCode.
        _buyHomeData.postValue(
            UiState.Error(
                layoutResponse.statusCode,
                layoutResponse.message,
                "We are unable to load this page.",
                null
            )
        )
    }
}
