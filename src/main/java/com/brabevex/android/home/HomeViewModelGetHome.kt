/*
 * Loads the GENERIC vertical layout into _homeData, mapping success through toUiState and posting
 * a fixed-message Error for failures and for 204 responses.
 */
package com.brabevex.android.home

import com.brabevex.android.network.home.HomeNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState
import com.brabevex.android.util.Const

/**
 * Gets home.
 *
 */
internal suspend fun HomeViewModel.loadHome(dataSource: HomeNetworkDataSource) {
    val layoutResponse = dataSource.getLayout(Const.Vertical.GENERIC.value)
    if(layoutResponse.status == Status.SUCCESS) {
        // Checked before toUiState so a 204 success never reaches it.
        if(layoutResponse.statusCode==204) {
            _homeData.postValue(UiState.Error(
                layoutResponse.statusCode,
                layoutResponse.message,
                "We are unable to load this page.",
                null
            ))
        }
        else _homeData.postValue(layoutResponse.toUiState())
    }else{
        // loadLayout posts to the same _homeData, so whichever call finishes last decides what
        // observers see.
        _homeData.postValue(UiState.Error(
            layoutResponse.statusCode,
            layoutResponse.message,
            "We are unable to load this page.",
            null
        ))
    }
}
