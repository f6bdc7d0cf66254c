/*
 * Builds one fixed BottomBar whose rent slot is null while RENT is still passed as the current
 * group, so BottomBar receives a selection with no matching data. Both buy groups are present,
 * with trailing integers 23 and 3 and defaultAmount in every amount slot.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.Composable
import com.brabevex.android.cart.mapper.defaultAmount
import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar4 {
  val lambda_4: @Composable () -> Unit = {
    BottomBar(ProductGroups(ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.NEW,
        23), ProductBuyData(1,
        "",
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        defaultAmount,
        BuyType.REFURBISHED,
        3), null), currentProductGroup = Const.ProductGroup.RENT, clickListener = object : PdpBottomBarClickListener{
        // The listener methods are all empty, so the bar's clicks have no effect.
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
