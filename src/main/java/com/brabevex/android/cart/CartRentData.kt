/*
 * Carries the rent side of the cart as an immutable value: items with their count and total, a
 * price breakup given as both detailed and summary groups of blocks with optional title headers,
 * offers, and optional VasWidgetData and progress bar.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.CartRentItem

/**
 * As a data class, its equality and copy cover all fifteen properties.
 */
data class CartRentData(
    val cartItems: List<CartRentItem>,
    val numberOfCartItems: Int,
    val totalPrice: Amount,
    val cartBreakup: CartBreakup,
    val cartBreakupDetailedItemBlocks: List<List<CartBreakupItemBlock>>,
    val cartBreakupSummaryItemBlocks: List<List<CartBreakupItemBlock>>,
    val cartBreakupDefaultSelection: String,
    val cartBreakupExplanation: CartBreakupExplanation,
    val cartBreakupDetailedTitleHeader: CartBreakupItemBlock?,
    val cartBreakupSummaryTitleHeader: CartBreakupItemBlock?,
    val numberOfOffers: Int,
    val offersItems: OfferItemsData,
    val appliedOfferData: AppliedOfferData,
    val vasData: VasWidgetData?,
    val progressBar: CartProgressBar?
)
