/*
 * Draws the facts block of the autopay consent screen as a lazy-list item, passing the DTO's facts
 * data to the facts widget with 24 dp on each side and 20 dp below.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.cart.AutopayConsentWidgetDto
import com.brabevex.android.renewals.components.RenewalsFactsWidget

internal class AutoPayFactsItem(private val dto: AutopayConsentWidgetDto?) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // With no DTO or no facts data, the item draws nothing.
        dto?.factsWidget?.let {
            RenewalsFactsWidget(
                modifier = Modifier
                    .padding(
                        start = 24.dp,
                        top = 0.dp,
                        end = 24.dp,
                        bottom = 20.dp,
                    ),
                data = it,
            )
        }
    }
}
