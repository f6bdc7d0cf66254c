/*
 * Asks the subscription source to move a visit to the selected date and posts the converted
 * response to the view model's reschedule stream. On error it first posts a generic message to the
 * shared error stream.
 */
package com.brabevex.zenith.subscription

import com.brabevex.android.network.util.Status
import com.brabevex.android.zenith.network.subscription.SubscriptionDataSource
import com.brabevex.zenith.ui.toUiState

internal class RescheduleBlock(
    private val source: SubscriptionDataSource,
    private val visitId: String,
    private val date: String,
    private val viewModel: SubscriptionViewModel,
) {
    suspend fun run() {
        val response = source.reschedule(
            visitId = visitId.toIntOrNull() ?: -1,
            selectedDate = date
        )
        if (response.status == Status.SUCCESS) {
            viewModel._rescheduleRequest.postValue(response.toUiState())
        } else if (response.status == Status.ERROR) {
            viewModel._errorMessage.postValue("Something went wrong")
            viewModel._rescheduleRequest.postValue(response.toUiState())
        }
    }
}
