package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.pdp.CostBreakupPopupView
import com.brabevex.android.pdp.component.HowItWorksBottomSheet
import com.brabevex.android.pdp.component.KnowMoreBottomSheet
import com.brabevex.android.pdp.component.FAQBottomSheet
import com.brabevex.android.pdp.fragment.toPopupLineItems

import kotlinx.coroutines.CoroutineScope

/**
 * Renders the body of the sheet named by showBottomSheet. Keys must match the strings set by
 * ShowSheetAction and the tenure selection actions exactly.
 */
internal class BottomSheetContent(
    private val showBottomSheet: MutableState<String?>,
    private val fragment: RenewalsTenureFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Emitted in every case, so the sheet content never has zero height, even when nothing is
        // selected.
        Spacer(Modifier.height(1.dp))
        // Read once so that the null check and the match use the same value.
        val bottom = showBottomSheet.value
        if (bottom != null) {
            // A key not listed here renders only the spacer.
            when (bottom) {
                "Tenure" -> CostBreakupPopupView(
                    popupData = fragment.currentInfo?.let { info -> info.toPopupLineItems() },
                    title = "Cost Breakup",
                    onClose = CostBreakupDismissAction(fragment, showBottomSheet, scope, sheetState)
                )
                "How it works" -> HowItWorksBottomSheet(
                    howItWorks = fragment.upfrontOffers.howItWorks,
                    onClose = HowItWorksDismissAction(fragment, showBottomSheet, scope, sheetState),
                    onMoreClick = HowItWorksMoreAction(fragment, showBottomSheet, scope, sheetState)
                )
                "Know more" -> KnowMoreBottomSheet(
                    knowMore = fragment.upfrontOffers.knowMore,
                    onClose = KnowMoreDismissAction(fragment, showBottomSheet, scope, sheetState),
                    onMoreClick = KnowMoreMoreAction(fragment, showBottomSheet, scope, sheetState)
                )
                "FAQs" -> FAQBottomSheet(
                    faqs = fragment.upfrontOffers.faqs,
                    onClose = FaqDismissAction(fragment, showBottomSheet, scope, sheetState),
                    onMoreFaqsClick = FaqMoreAction(fragment, showBottomSheet, scope, sheetState)
                )
                else -> Unit
            }
        }
    }
}
