/*
 * Fetches recommended items for the given permalinks and posts the result to _recommendedItems;
 * unlike the other blocks, it does not log the response.
 */
package com.brabevex.android.cart.viewmodel

import com.brabevex.android.network.cart.CartNetworkDataSource
import com.brabevex.android.network.util.Status
import com.brabevex.android.ui.UiState
import com.brabevex.android.ui.toUiState

suspend fun CartViewModel.getRecommendedItemsBlock(
    cartDataSource: CartNetworkDataSource,
    permalinks: List<String>
) {
    val response = cartDataSource.getRecommendedItems(permalinks)
    when {
        // Only a success status with non-null data counts as success; any other response becomes
        // UiState.Error.
        response.status == Status.SUCCESS && response.data != null -> {
            _recommendedItems.postValue(response.toUiState())
        }

        else -> {
            _recommendedItems.postValue(UiState.Error(response.statusCode, response.message, "", null))
        }
    }
}
