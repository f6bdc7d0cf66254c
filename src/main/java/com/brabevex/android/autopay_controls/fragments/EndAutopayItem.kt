package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.subscriptions.components.SubscriptionServiceCard

/**
 * Lazy list item that shows the End Autopay card only when the mandate is cancellable. Otherwise
 * it draws nothing.
 */
internal class EndAutopayItem(
    private val dto: AutopayControlsResponseDto?,
    private val fragment: AutopayControlsFragment,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // Recompose unless the inputs are unchanged and the composer allows skipping
        if (changed and 0x51 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2008140290,
                    changed,
                    -1,
                    "com.brabevex.android.autopay_controls.fragments.AutopayControlsFragment.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AutopayControlsFragment.kt:302)",
                )
            }
            // Only an explicit true passes, so a null dto, mandateInfo or isCancellable hides the
            // card.
            if (dto?.mandateInfo?.isCancellable == true) {
                // Each recomposition builds a new EndMandateAction that holds the same fragment
                // and dto.
                SubscriptionServiceCard(
                    serviceText = "End Autopay",
                    imageVector = R.drawable.ic_blue_pause,
                    onClick = EndMandateAction(fragment, dto),
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                    composer = composer,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps whatever this item drew last time, card or nothing.
            composer.skipToGroupEnd()
        }
    }
}
