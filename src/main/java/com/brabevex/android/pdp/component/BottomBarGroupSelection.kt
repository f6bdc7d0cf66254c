/*
 * Handles a tap on a rent or buy option. It rewrites shared Compose state: the selected option
 * list, the buy type and the option shown for the other group. It then reports the group constant
 * and its permalink to the listener.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.MutableState

import com.brabevex.android.util.Const

// Switches between the rent and buy groups; buy prefers refurbished when it is available.
internal class BottomBarGroupSelection(
    private val selectedOption: MutableState<List<ProductGroupData?>>,
    private val buyData: List<ProductGroupData?>,
    private val data: ProductGroups,
    private val buyGroup: MutableState<BuyType?>,
    private val clickListener: PdpBottomBarClickListener,
    private val unselectedOption: MutableState<ProductGroupData?>,
    private val rentData: List<ProductGroupData?>,
) : (ProductGroupData?) -> Unit {
    override fun invoke(productGroupData: ProductGroupData?) {
        // The tapped item is wrapped in a one-element list for checkIfBuy, so a null item reaches
        // that check as a list holding null.
        if (checkIfBuy(listOf(productGroupData))) {
            selectedOption.value = buyData
            if (data.buyRefurbData != null) {
                buyGroup.value = BuyType.REFURBISHED
                clickListener.onGroupChanged(
                    Const.ProductGroup.BUY_REFURBISHED,
                    data.buyRefurbData?.permaLink,
                )
            } else {
                buyGroup.value = BuyType.NEW
                clickListener.onGroupChanged(
                    Const.ProductGroup.BUY_NEW,
                    data.buyNewData?.permaLink,
                )
            }
            // The first rent item becomes the unselected option, or null when rentData is empty.
            unselectedOption.value = rentData.getOrNull(0)
        } else {
            // buyGroup is not changed here, so it keeps the last buy type while rent is selected.
            selectedOption.value = rentData
            clickListener.onGroupChanged(Const.ProductGroup.RENT, data.rentData?.permaLink)
            unselectedOption.value = buyData.getOrNull(0)
        }
    }
}
