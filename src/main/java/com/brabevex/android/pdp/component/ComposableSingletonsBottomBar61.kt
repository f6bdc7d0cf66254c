/*
 * Holds a single PdpBottomBarClickListener whose six methods all do nothing. It can be passed
 * wherever a listener is required but no reaction is wanted.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.util.Const

internal object ComposableSingletonsBottomBar61 {
  /**
   * Unlike the other objects in this package, this one is a listener object rather than a
   * composable block.
   */
  val lambda_61: PdpBottomBarClickListener = object : PdpBottomBarClickListener{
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
  }
}
