/*
 * A sheet type is either the single MANAGE sheet or a PRODUCT sheet carrying its detail data.
 */
package com.brabevex.zenith.subscription.manage

sealed class ManageSubscriptionBottomSheetType {
    object MANAGE : ManageSubscriptionBottomSheetType()
    data class PRODUCT(val data: SubscriptionProductDetailScreenData) : ManageSubscriptionBottomSheetType()
}
