package com.brabevex.zenith.subscription.cancellation

import androidx.compose.runtime.Composable
import com.brabevex.zenith.subscription.SubscriptionDirection

@AppPreview
@Composable
private fun OrderCancellationScreenPreview() {
    // Previewed with no selected reason and an empty reason list; all callbacks are no-ops.
    OrderCancellationAddressReasonSheetListingScreen(
        address = ConstantsCore.sampleTestData(),
        selectedReason = null,
        reasonList = listOf(),
        setReason = { _, _, _ -> },
        saveReason = {},
    )
    // ANY is both listed and preselected.
    OrderCancellationSheetListingScreen(
        listOf(SubscriptionDirection.ANY, SubscriptionDirection.RENT),
        SubscriptionDirection.ANY,
    ) { _, _ -> }
}
