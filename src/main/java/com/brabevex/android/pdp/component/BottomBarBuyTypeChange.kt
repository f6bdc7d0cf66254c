/*
 * Stores the chosen buy option list and buy type in shared Compose state, then tells the listener
 * which buy group was picked and that group's permalink.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.MutableState

import com.brabevex.android.util.Const

internal class BottomBarBuyTypeChange(
    private val selectedOption: MutableState<List<ProductGroupData?>>,
    private val buyGroup: MutableState<BuyType?>,
    private val clickListener: PdpBottomBarClickListener,
    private val data: ProductGroups,
) : (List<ProductGroupData?>, BuyType?) -> Unit {
    override fun invoke(productGroupData: List<ProductGroupData?>, type: BuyType?) {
        selectedOption.value = productGroupData
        buyGroup.value = type
        // Any type other than NEW, null included, is reported as refurbished, even when
        // buyRefurbData is null and so the permalink is null.
        if (type == BuyType.NEW) {
            clickListener.onGroupChanged(Const.ProductGroup.BUY_NEW, data.buyNewData?.permaLink)
        } else {
            clickListener.onGroupChanged(Const.ProductGroup.BUY_REFURBISHED, data.buyRefurbData?.permaLink)
        }
    }
}
