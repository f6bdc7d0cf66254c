/*
 * Gson maps the cart summary JSON into this model. Breakup blocks, line items and totals arrive as
 * lists of lists. Separate headers cover the buying, rental and general breakups, each in detailed
 * and summary form.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a missing key leaves it null and callers must check it. The
 * code does not choose which header to use, and defaultSelectionForBreakup is an unchecked string.
 */
data class SummaryDto(
    @SerializedName("breakupDetailedItemBlocks")
    val breakupDetailedItemBlocks: List<List<BreakupItemBlockDto>>?=null,
    @SerializedName("breakupSummaryItemBlocks")
    val breakupSummaryItemBlocks: List<List<BreakupItemBlockDto>>?=null,
    @SerializedName("defaultSelectionForBreakup")

    val defaultSelectionForBreakup: String?=null,
    @SerializedName("breakupExplanation")
    val breakupExplanation: BreakupExplanationDto?=null,
    @SerializedName("buyingBreakupDetailedTitleHeader")
    val buyingBreakupDetailedTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("buyingBreakupSummaryTitleHeader")
    val buyingBreakupSummaryTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("rentalBreakupDetailedTitleHeader")
    val rentalBreakupDetailedTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("rentalBreakupSummaryTitleHeader")
    val rentalBreakupSummaryTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("breakupDetailedTitleHeader")
    val breakupDetailedTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("breakupSummaryTitleHeader")
    val breakupSummaryTitleHeader: BreakupItemBlockDto?=null,
    @SerializedName("lineItems")
    val lineItems: List<List<LineItemDto>>?=null,
    @SerializedName("totals")
    val totals: List<List<LineItemDto>>?=null,

    )
