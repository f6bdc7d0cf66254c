/*
 * Builds one fixed BottomBar with new, refurbished and rent data all present, and selects the
 * new-buy group. Each data object repeats defaultAmount in all six amount slots. Only the enum,
 * the tenure text and the trailing integer tell the three groups apart.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar1 {
  /**
   * The trailing integers are 0, 2 and 4 across the three groups.
   */
  val lambda_1: @Composable () -> Unit = {
    BottomBar(ProductGroups(ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.NEW,
        0), ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.REFURBISHED,
        2), ProductRentData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        "7 months",
        4)), currentProductGroup = Const.ProductGroup.BUY_NEW, clickListener = object : PdpBottomBarClickListener{
        // Every callback is empty, so taps on this bar change nothing.
        override fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean) {
        }

        override fun onLiquidationClick() {
        }

        // The link argument is nullable, but it is ignored here.
        override fun onGroupChanged(productGroup: Const.ProductGroup, link: kotlin.String?) {
        }

        override fun onChatClick() {
        }

        override fun onAddToCartClick(productGroupData: ProductGroupData?) {
        }

        override fun onTenureChangeClick(tenure: kotlin.String) {
        }
    })
  }
}
