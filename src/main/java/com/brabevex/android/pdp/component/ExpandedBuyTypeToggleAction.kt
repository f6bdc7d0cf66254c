/*
 * Radio button handler that sends the current list with the other buy type: NEW gives REFURBISHED,
 * and anything else, a null state included, gives NEW.
 */
package com.brabevex.android.pdp.component

import androidx.compose.runtime.MutableState

data class ExpandedBuyTypeToggleAction(
    val onUnselectedRadioButtonClick: (List<ProductGroupData>, BuyType) -> Unit,
    val data: MutableState<List<ProductGroupData>>,
    val selected: MutableState<BuyType>?
) : () -> Unit {
    override fun invoke() =
        onUnselectedRadioButtonClick(data.value, if (selected?.value == BuyType.NEW) BuyType.REFURBISHED else BuyType.NEW)
}
