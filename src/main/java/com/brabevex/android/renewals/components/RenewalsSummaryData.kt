/*
 * Holds everything a renewals cart summary shows in one immutable value: the items and totals, the
 * cart breakup in detailed and summary forms, offers, the value-added widget and the autopay
 * flags, with the optional parts left nullable.
 */
package com.brabevex.android.renewals.components

import com.brabevex.android.cart.AppliedOfferData
import com.brabevex.android.cart.CartBreakup
import com.brabevex.android.cart.CartBreakupExplanation
import com.brabevex.android.cart.CartBreakupItemBlock
import com.brabevex.android.cart.OfferItemsData
import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.renewals.UiConfigurationsDto
import com.brabevex.android.widget.Amount

/**
 * The counts are stored apart from their lists, so nothing here keeps numberOfCartItems in step
 * with cartItems. Generated equals and copy cover every field, so use copy to change one value.
 */
data class RenewalsSummaryData(
    val userId:Int,
    val cartItems:List<RenewalsItemData>,
    val numberOfCartItems:Int,
    val totalSavings: Amount,
    val cartBreakup: CartBreakup,
    val cartBreakupDetailedItemBlocks:List<List<CartBreakupItemBlock>>,
    val cartBreakupSummaryItemBlocks:List<List<CartBreakupItemBlock>>,
    val cartBreakupDefaultSelection:String,
    val cartBreakupExplanation: CartBreakupExplanation,
    val cartBreakupDetailedTitleHeader:CartBreakupItemBlock?,
    val cartBreakupSummaryTitleHeader: CartBreakupItemBlock?,
    val numberOfOffers:Int,
    val offerData: OfferItemsData,
    val appliedOffer:AppliedOfferData,
    val vasData: VasWidgetData?,
    val isEligibleForAutopay:Boolean,
    val isAutopaySelected:Boolean,
    val uiConfigurations: UiConfigurationsDto?
)
