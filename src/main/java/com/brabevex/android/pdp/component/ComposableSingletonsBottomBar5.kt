/*
 * Builds one fixed BottomBar with only rent data: both buy slots are null, and RENT is the current
 * group, matching the one group that exists. The rent group has the tenure text 7 months, the
 * trailing integer 23 and defaultAmount in every amount slot.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar5 {
  val lambda_5: @Composable () -> Unit = {
    BottomBar(ProductGroups(null,
        null,
        ProductRentData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        "7 months",
        23)), currentProductGroup = Const.ProductGroup.RENT, clickListener = object : PdpBottomBarClickListener{
        // Every override is empty, so nothing runs on a tap.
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
