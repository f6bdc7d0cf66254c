/*
 * Draws one benefit entry of a lazy list: the index picks a DTO from the nullable list, and that
 * DTO is drawn as an autopay benefit widget with 24 dp sides and 12 dp below.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.network.cart.BenefitsItemDto
import com.brabevex.vittie.ui.component.RenewalsAutopayBenefitWidget

class AutoPayBenefitsItemContent(private val items: List<BenefitsItemDto?>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null entry at this index draws nothing, and an index past the end of the list throws.
        items[index]?.let { itemModel ->
            RenewalsAutopayBenefitWidget(
                modifier = Modifier.padding(
                    start = 24.dp,
                    top = 0.dp,
                    end = 24.dp,
                    bottom = 12.dp,
                ),
                model = itemModel,
            )
        }
    }
}
