/*
 * Loads a layout by caller-supplied name into _homeData, with the same 204 and failure handling as
 * loadHome.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

internal suspend fun HomeViewModel.loadLayout(dataSource: HomeNetworkDataSource,layoutName:String) {
    // layoutName is passed straight to getLayout; loadHome is the case where it equals
    // Const.Vertical.GENERIC.value.
    val layoutResponse = dataSource.getLayout(layoutName)
    if(layoutResponse.status == Status.SUCCESS) {
        if(layoutResponse.statusCode==204) {
            // Error arguments are the response code, its message, a fixed display text and null.
            _homeData.postValue(UiState.Error(
                layoutResponse.statusCode,
                layoutResponse.message,
                "We are unable to load this page.",
                null
            ))
        }
        else _homeData.postValue(layoutResponse.toUiState())
    } else _homeData.postValue(UiState.Error(
        layoutResponse.statusCode,
        layoutResponse.message,
        "We are unable to load this page.",
        null
    ))
}
