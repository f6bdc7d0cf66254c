/*
 * Holds the data for a cart buy screen: the items with a separate item count, the total price, the
 * offers and the applied offer, plus optional Vas widget and progress bar data.
 */
package com.brabevex.android.cart

import com.brabevex.android.cart.components.VasWidgetData
import com.brabevex.android.widget.Amount
import com.brabevex.android.widget.CartBuyItem

/**
 * Breakup blocks come as lists of groups, in detailed and summary forms, each with a nullable
 * title header.
 */
data class CartBuyData(
    val cartItems: List<CartBuyItem>,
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
    val progressBar: CartProgressBar?,
)
