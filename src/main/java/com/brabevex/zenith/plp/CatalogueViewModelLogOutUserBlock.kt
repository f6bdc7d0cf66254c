/*
 * Logs the user out through the home data source and publishes the outcome to the view model's
 * logout state.
 */
package com.brabevex.zenith.plp

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.zenith.ui.UiState

internal class CatalogueViewModelLogOutUserBlock(
    private val ds: HomeDataSource,
    private val viewModel: CatalogueViewModel
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        with(ds.logoutUser()) {
            when {
                // Success wraps the data without a null check, and failure posts no generic error
                // message, unlike the catalogue blocks.
                status == Status.SUCCESS ->
                    viewModel._logout.postValue(UiState.Success(data))

                status == Status.ERROR ->
                    viewModel._logout.postValue(
                        UiState.Error(
                            code = statusCode,
                            message = message,
                        )
                    )
            }
        }
    }
}
