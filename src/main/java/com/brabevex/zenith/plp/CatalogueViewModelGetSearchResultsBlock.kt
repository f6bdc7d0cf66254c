/*
 * Runs a catalogue search for a query within a city and pincode and publishes the result to the
 * view model's search state; callers run it by invoking it as a suspend function.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.DataWrapper
import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.catalogue.CatalogueDataSource
import com.brabevex.zenith.ui.UiState

internal class CatalogueViewModelGetSearchResultsBlock(
    private val dataSource: CatalogueDataSource,
    private val cityId: String,
    private val pincode: String,
    private val query: String,
    private val viewModel: CatalogueViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        when (val response = dataSource.getSearchResults(cityId, pincode, query)) {
            is DataWrapper -> when {
                // Results are published only when data is present; a null-data success or any
                // other status posts nothing.
                response.status == Status.SUCCESS && response.data != null ->
                    viewModel._searchResult.postValue(UiState.Success(response.data))

                response.status == Status.ERROR ->
                    viewModel._searchResult.postValue(
                        UiState.Error(
                            code = response.statusCode,
                            message = response.message,
                        )
                    ).also {
                        // The generic text goes to the shared error message, which the product
                        // fetch also writes.
                        viewModel._errorMessage.postValue("Something went wrong")
                    }
            }
        }
    }
}
