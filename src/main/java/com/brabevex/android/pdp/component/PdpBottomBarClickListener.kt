/*
 * Callbacks the product page bottom bar raises for group switches, info, tenure, cart, chat and
 * liquidation taps, each handled by the implementer.
 */
package com.brabevex.android.pdp.component

import com.brabevex.android.util.Const

interface PdpBottomBarClickListener {

    fun onGroupChanged(productGroup: Const.ProductGroup, link: String?)
    fun onInfoClick(productGroupData: ProductGroupData, isBuy: Boolean)
    fun onTenureChangeClick(tenure: String)
    fun onAddToCartClick(productGroupData: ProductGroupData?)
    fun onChatClick()
    fun onLiquidationClick()
}
