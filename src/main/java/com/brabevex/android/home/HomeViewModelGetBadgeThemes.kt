/*
 * Fetches badge themes and posts the result to _badgesThemeData as a UiState.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState

internal suspend fun HomeViewModel.loadBadgeThemes(dataSource: HomeNetworkDataSource) {
    val layoutResponse = dataSource.getBadgeTheme()
    // Unlike the layout loaders, a SUCCESS with status 204 is still posted as Success.
    if (layoutResponse.status == Status.SUCCESS) {
        _badgesThemeData.postValue(UiState.Success(layoutResponse.data))
    } else {
        _badgesThemeData.postValue(UiState.Error(layoutResponse.statusCode, layoutResponse.message))
    }
}
