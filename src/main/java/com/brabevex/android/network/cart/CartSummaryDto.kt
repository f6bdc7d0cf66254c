package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Summary block of the cart response: rental, buy and total line items, plus the
 * breakup item blocks, their title headers and the breakup explanation.
 */
data class CartSummaryDto(
    @SerializedName("rentalSummary") val rentalSummary: List<List<LineItemDto>>? = null,
    @SerializedName("buySummary") val buySummary: List<List<LineItemDto>>? = null,
    @SerializedName("totals") val totals: List<List<LineItemDto>>? = null,
    @SerializedName("buyingbreakupDetailedItemBlocks") val buyBreakupDetailedItemBlocks: List<List<BreakupItemBlockDto>>? = null,
    @SerializedName("buyingbreakupSummaryItemBlocks") val buyBreakupSummaryItemBlocks: List<List<BreakupItemBlockDto>>? = null,
    @SerializedName("rentalbreakupDetailedItemBlocks") val rentBreakupDetailedItemBlocks: List<List<BreakupItemBlockDto>>? = null,
    @SerializedName("rentalbreakupSummaryItemBlocks") val rentBreakupSummaryItemBlocks: List<List<BreakupItemBlockDto>>? = null,
    @SerializedName("defaultSelectionForBreakup") val defaultSelectionForBreakup: String? = null,
    @SerializedName("breakupExplanation") val breakupExplanation: BreakupExplanationDto? = null,
    @SerializedName("buyingBreakupDetailedTitleHeader") val buyingBreakupDetailedTitleHeader: BreakupItemBlockDto? = null,
    @SerializedName("buyingBreakupSummaryTitleHeader") val buyingBreakupSummaryTitleHeader: BreakupItemBlockDto? = null,
    @SerializedName("rentalBreakupDetailedTitleHeader") val rentalBreakupDetailedTitleHeader: BreakupItemBlockDto? = null,
    @SerializedName("rentalBreakupSummaryTitleHeader") val rentalBreakupSummaryTitleHeader: BreakupItemBlockDto? = null,
)
