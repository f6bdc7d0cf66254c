/*
 * Shows an "End Autopay" card as a lazy-list item only when the response marks the mandate as
 * cancellable. Tapping the card runs EndMandateAction, which logs an event and then navigates
 * away.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.subscriptions.components.SubscriptionServiceCard

internal class EndAutopayItem(
    private val dto: AutopayControlsResponseDto?,
    private val fragment: AutopayControlsFragment,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A null dto, mandateInfo or isCancellable fails the comparison with true, so the item
        // emits nothing at all.
        if (dto?.mandateInfo?.isCancellable == true) {
            SubscriptionServiceCard(
                text = "End Autopay",
                iconId = R.drawable.ic_blue_pause,
                onClick = EndMandateAction(fragment, dto),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            )
        }
    }
}
