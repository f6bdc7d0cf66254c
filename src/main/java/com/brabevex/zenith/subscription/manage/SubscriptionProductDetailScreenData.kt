/*
 * Holds one subscription product item with its logistic status and optional status text, compared
 * by value.
 */
package com.brabevex.zenith.subscription.manage

import com.brabevex.android.zenith.network.subscription.ProductItemDto
import com.brabevex.zenith.subscription.manage.components.SubscriptionLogisticStatusType

/**
 * statusDisplay may be null, while item and status are always present.
 */
data class SubscriptionProductDetailScreenData(
    val item: ProductItemDto,
    val status: SubscriptionLogisticStatusType,
    val statusDisplay: String?
)
