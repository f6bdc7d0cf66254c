/*
 * Builds the cost breakup popup as Compose column content. For rent products, line items come from
 * the payment plan whose tenure equals the default tenure. For other products, they come from the
 * product group data. The items are shown with a GST note that depends on isBuy and a callback
 * that toggles the bottom sheet.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.CostBreakupPopupView
import com.brabevex.android.pdp.getProductGroupEnum
import com.brabevex.android.pdp.toTenureCardData
import com.brabevex.android.pdp.component.ProductGroupData
import com.brabevex.android.pdp.component.toPopupLineItems
import com.brabevex.android.util.Const
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InfoBreakupContent(
    private val productGroupData: ProductGroupData,
    private val isBuy: Boolean,
    private val pdpData: MutableState<PdpResponseDto?>,
    private val coroutineScope: CoroutineScope,
    private val state: ModalBottomSheetState,
) {

    @Composable
    fun ColumnScope.Content() {
        val costBreakupLineItemList =
            if (getProductGroupEnum(pdpData.value?.lineOfProduct) == Const.ProductGroup.RENT) {
                // Rent shows the breakup of the plan matching the default tenure
                pdpData.value?.upfrontOffers?.paymentPlans?.find {
                    // Plans are matched by equal tenure; if no plan matches or any link is null,
                    // the popup receives a null list.
                    it?.tenure == pdpData.value?.upfrontOffers?.defaultTenure
                }?.toTenureCardData(false)
                    ?.toPopupLineItems()
            } else {
                productGroupData.toPopupLineItems()
            }
        CostBreakupPopupView(costBreakupLineItemList, "Cost Breakup",
            if (isBuy) "Prices mentioned are inclusive of GST" else "GST & Other Charges will be applicable at checkout",
            {
                coroutineScope.launch {
                    // Shows the sheet when hidden and hides it otherwise; this runs in the
                    // coroutine scope because show and hide suspend.
                    if (!state.isVisible) state.show() else state.hide()
                }
            })

    }
}
