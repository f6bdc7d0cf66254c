/*
 * Draws the modal sheet's content by switching on the string in showBottomSheet, the state
 * TenureLazyRowContent sets on a tap. "Tenure" shows the cost breakup of fragment.currentInfo;
 * "How it works", "Know more" and "FAQs" show the matching part of fragment.upfrontOffers. Each
 * sheet is given actions built from the same four values, so all of them act on one shared sheet
 * state.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.CostBreakupPopupView
import com.brabevex.android.pdp.component.FAQBottomSheet
import com.brabevex.android.pdp.component.HowItWorksBottomSheet
import com.brabevex.android.pdp.component.KnowMoreBottomSheet
import kotlinx.coroutines.CoroutineScope

class TenureSheetBody(
    private val showBottomSheet: MutableState<String>,
    private val fragment: TenureFragment,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
)
{
    @Composable
    operator fun ColumnScope.invoke() {
        // The spacer is drawn for every value, so the column has content even when the when below
        // draws nothing.
        Spacer(Modifier.height(1.dp))
        // Content of the bottom sheet depends on which sheet was requested
        when (showBottomSheet.value) {
            "Tenure" -> {
                // currentInfo may be null; CostBreakupPopupView then gets null line items.
                val data = fragment.currentInfo
                CostBreakupPopupView(
                    data?.toPopupLineItems(),
                    "Cost Breakup"
                ) { TenureCostBreakupCloseAction(fragment, showBottomSheet, coroutineScope, sheetState)() }
            }
            "How it works" -> HowItWorksBottomSheet(
                fragment.upfrontOffers.howItWorks,
                TenureHowItWorksCancelAction(fragment, showBottomSheet, coroutineScope, sheetState),
                TenureHowItWorksButtonAction(fragment, showBottomSheet, coroutineScope, sheetState)
            )
            "Know more" -> KnowMoreBottomSheet(
                fragment.upfrontOffers.knowMore,
                TenureKnowMoreCancelAction(fragment, showBottomSheet, coroutineScope, sheetState),
                TenureKnowMoreButtonAction(fragment, showBottomSheet, coroutineScope, sheetState)
            )
            "FAQs" -> FAQBottomSheet(
                fragment.upfrontOffers.faqs,
                TenureFaqSheetCancelAction(fragment, showBottomSheet, coroutineScope, sheetState),
                TenureFaqSheetButtonAction(fragment, showBottomSheet, coroutineScope, sheetState)
            )
            else -> {}
        }
    }
}
