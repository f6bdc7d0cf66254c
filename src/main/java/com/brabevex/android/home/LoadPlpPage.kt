/*
 * Requests the product listing only once a pin code value is known. Deep-link launches send the
 * intent URL's raw query to the catalogue endpoint. Other launches build the request from the
 * collection type, the selected category and the search query.
 */
package com.brabevex.android.home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brabevex.android.network.Furlink

internal fun PlpActivity.loadPlpPage(
    pinCode: State<Int?>?,
    collectionType: String?,
    searchQuery: String?,
    selectedCategoryName: MutableState<String>,
) {
    // Nothing is requested when the pin code state is absent or holds null.
    if (pinCode?.value != null) {
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            viewModel.getListing(
                Furlink.getHomeNetworkDataSource(),
                "https://catalogue.example/api/v1/catalogue/products?${intent.data?.query}",
            )
        } else {
            getPlpProducts(collectionType, selectedCategoryName.value, searchQuery)
        }
    }
}
