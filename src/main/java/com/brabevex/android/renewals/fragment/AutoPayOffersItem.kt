/*
 * Draws the offers block of the autopay consent screen as a lazy-list item, passing the DTO's
 * offers data to the offer widget with 24 dp sides, followed by a 16 dp gap.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.renewals.components.RenewalsAutopayOfferWidget

internal class AutoPayOffersItem(private val dto: AutopayConsentWidgetDto?) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        dto?.offersWidget?.let {
            RenewalsAutopayOfferWidget(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                data = it,
            )
            // The gap sits inside the null check, so it disappears along with the offers.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
