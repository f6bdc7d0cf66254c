/*
 * Asks the home data source to log the user out and posts the outcome to the view model's logout
 * stream: success carries the returned data, and error carries the status code and message.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.home.HomeDataSource
import com.brabevex.zenith.ui.UiState

internal class LogOutUserBlock(
    private val source: HomeDataSource,
    private val viewModel: SubscriptionViewModel
) {
    suspend fun run() {
        val dataWrapper = source.logoutUser()
        // Only SUCCESS and ERROR post anything, so any other status leaves the logout stream
        // unchanged.
        if (dataWrapper.status == Status.SUCCESS) {
            viewModel._logout.postValue(UiState.Success(data = dataWrapper.data))
        } else if (dataWrapper.status == Status.ERROR) {
            viewModel._logout.postValue(
                UiState.Error(
                    code = dataWrapper.statusCode,
                    message = dataWrapper.message
                )
            )
        }
    }
}
