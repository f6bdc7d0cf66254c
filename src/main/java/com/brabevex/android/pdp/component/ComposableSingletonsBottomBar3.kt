/*
 * Builds one fixed BottomBar with all three groups filled and the rent group selected. The data
 * matches the other full variants except for the trailing integers, which here are 1, 2 and 3.
 * Every amount slot is defaultAmount.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar3 {
  /**
   * Here RENT is selected together with a non-null ProductRentData, unlike the variant whose rent
   * slot is null.
   */
  val lambda_3: @Composable () -> Unit = {
    BottomBar(ProductGroups(ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.NEW,
        1), ProductBuyData(1,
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
        3)), currentProductGroup = Const.ProductGroup.RENT, clickListener = object : PdpBottomBarClickListener{
        // All six listener methods have empty bodies, so no event leaves this bar.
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
