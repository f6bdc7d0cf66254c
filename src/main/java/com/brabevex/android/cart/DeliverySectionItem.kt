/*
 * Adds the delivery section to a lazy list, but only when the order summary carries delivery data;
 * otherwise the item draws nothing.
 */
package com.brabevex.android.cart

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DeliverySectionItem(
    private val orderSummaryData: OrderSummaryScreenData?,
    private val deliveryAddressChangeClick: () -> Unit
) {
    @Composable
    fun invoke(lazyItemScope: LazyItemScope) {
        val deliverySectionData = orderSummaryData?.deliverySectionData
        // A null orderSummaryData and a null deliverySectionData both skip the section.
        if (deliverySectionData != null) {
            DeliverySection(
                deliverySectionData = deliverySectionData,
                deliveryAddressChangeClick = deliveryAddressChangeClick
            )
        }
    }
}
