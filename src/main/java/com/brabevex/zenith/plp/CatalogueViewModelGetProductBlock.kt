/*
 * Fetches a product by product, city and pincode from the catalogue data source and publishes the
 * result to the view model as a UI state; callers run it by invoking it as a suspend function.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState

internal class CatalogueViewModelGetProductBlock(
    private val dataSource: CatalogueDataSource,
    private val productId: String,
    private val cityId: String,
    private val pincode: String,
    private val viewModel: CatalogueViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (val response = dataSource.getProduct(productId, cityId, pincode)) {
            is DataWrapper -> when {
                // Success is published only with non-null data; a null-data success, or any other
                // status, matches neither branch and publishes nothing.
                response.status == Status.SUCCESS && response.data != null ->
                    viewModel._productData.postValue(UiState.Success(response.data))

                response.status == Status.ERROR ->
                    viewModel._productData.postValue(
                        UiState.Error(
                            code = response.statusCode,
                            message = response.message
                        )
                    ).also {
                        // Posted after the error state, as a generic text kept apart from the
                        // server's message.
                        viewModel._errorMessage.postValue("Something went wrong")
                    }
            }
        }
    }
}
