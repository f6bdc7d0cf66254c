/*
 * Immutable cost breakup for an order. It groups rental, buy and total summary line items with
 * detailed and summary item blocks for buy and rent, each with an optional title header.
 */
package com.brabevex.android.widget

import com.brabevex.android.cart.CartBreakupExplanation
import com.brabevex.android.cart.CartBreakupItemBlock
import com.brabevex.android.cart.CostBreakupLineItem

/**
 * Each list is nested as groups of rows. Headers may be null, while the default selection and the
 * explanation are required.
 */
data class OrderSummaryBreakup(

  val rentalSummaryLineItems: List<List<CostBreakupLineItem>>,
  val buySummaryLineItems: List<List<CostBreakupLineItem>>,
  val totalSummaryLineItems: List<List<CostBreakupLineItem>>,

  //buy cost breakup details
  val buyBreakupDetailedItemBlocks: List<List<CartBreakupItemBlock>>,
  val buyBreakupDetailedTitleHeader: CartBreakupItemBlock?,

  //buy cost breakup summary
  val buyBreakupSummaryItemBlocks: List<List<CartBreakupItemBlock>>,
  val buyBreakupSummaryTitleHeader: CartBreakupItemBlock?,

  //rent cost breakup details
  val rentBreakupDetailedItemBlocks: List<List<CartBreakupItemBlock>>,
  val rentBreakupDetailedTitleHeader: CartBreakupItemBlock?,

  //rent cost breakup summary
  val rentBreakupSummaryItemBlocks: List<List<CartBreakupItemBlock>>,
  val rentBreakupSummaryTitleHeader: CartBreakupItemBlock?,

  val cartBreakupDefaultSelection: String,
  val cartBreakupExplanation: CartBreakupExplanation
)
