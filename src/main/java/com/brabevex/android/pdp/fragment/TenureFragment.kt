package com.brabevex.android.pdp.fragment

import com.brabevex.android.cart.CostBreakupLineItem
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.gray6
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.widget.ProductConfigSelectorData

/**
 * Builds the cost breakup rows in display order: base price, the optional base discount, tenure
 * discount, then total payable in the larger text style.
 */
fun TenureCardData.toPopupLineItems(): List<CostBreakupLineItem> {
  val lineItems = mutableListOf<CostBreakupLineItem>()
  lineItems.add(
    CostBreakupLineItem(
      label = "Base Price",
      value = this.strikedPrice,
      labelTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6),
      valueTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6)
    )
  )
  // The base discount row is left out when the discount text contains "-0%", so a zero discount is
  // never listed.
  if (!discountPercentage.displayText.contains("-0%")) {
    lineItems.add(
      CostBreakupLineItem(
        label = "Base Discount (${this.productDiscountPercentage.displayText})",
        value = this.productDiscountAmount,
        labelTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, gray6),
        valueTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6)
      )
    )
  }
  lineItems.add(
    CostBreakupLineItem(
      label = "Tenure discount for ${this.tenure} months (${this.upfrontDiscountPercentage.displayText})",
      value = this.upfrontDiscount,
      labelTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6),
      valueTextStyle = TextStyleUtil.setColor(AgoraTextStyle.Small.workSans.medium, green6)
    )
  )
  lineItems.add(
    CostBreakupLineItem(
      label = "Total Payable",
      value = this.monthlyRental,
      labelTextStyle = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8),
      valueTextStyle = TextStyleUtil.setColor(AgoraTextStyle.P.workSans.medium, gray8)
    )
  )
  return lineItems
}

/**
 * Matches the config label case-insensitively and returns the configName of the first match.
 * Returns null when data, configs or a match is missing.
 */
private fun getConfigurationSelectedOptionValue(
  data: ProductConfigSelectorData?,
  name: String
): String? =
  data?.configs?.find { it.label.lowercase() == name.lowercase() }?.configName
