/*
 * Builds one fixed BottomBar with all three groups present and the refurbished-buy group selected.
 * It differs from the new-buy variant only in the trailing integers and the current group. Every
 * amount slot takes defaultAmount, and the rent group keeps the 7 months tenure text.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar2 {
  /**
   * The trailing integers are 2, 23 and 1, so the refurbished group carries the largest value.
   */
  val lambda_2: @Composable () -> Unit = {
    BottomBar(ProductGroups(ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.NEW,
        2), ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.REFURBISHED,
        23), ProductRentData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        "7 months",
        1)), currentProductGroup = Const.ProductGroup.BUY_REFURBISHED, clickListener = object : PdpBottomBarClickListener{
        // Each override is empty, so clicks have no effect.
        override fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean) {
        }

        override fun onLiquidationClick() {
        }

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
