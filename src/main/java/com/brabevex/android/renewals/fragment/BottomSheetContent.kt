/*
 * Renders the body of two modal bottom sheets, choosing what to draw from a shared state value
 * that callers set before the sheet is shown. BottomSheetContent switches on a
 * RenewalBottomSheetType and fills its sheets from RenewalsSummaryData. TenureBottomSheetContent
 * switches on a string key and reads its data from RenewalsTenureFragment. Both are invoked in a
 * ColumnScope and recompose when their state value changes. Dismiss and CTA callbacks are action
 * objects that share the caller's CoroutineScope and ModalBottomSheetState so they can hide the
 * sheet.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.common.ui.theme.minty8
import com.brabevex.android.pdp.AutoPayKnowMoreBottomSheet
import com.brabevex.android.pdp.BreakupExplanation
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.pdp.CostBreakupPopupView
import com.brabevex.android.pdp.component.HowItWorksBottomSheet
import com.brabevex.android.pdp.component.KnowMoreBottomSheet
import com.brabevex.android.pdp.component.FAQBottomSheet
import com.brabevex.android.pdp.fragment.toPopupLineItems

/**
 * Holds no state of its own: the selected type lives in the caller's MutableState, so reading it
 * in invoke makes the body recompose whenever another sheet is chosen.
 */
internal class BottomSheetContent constructor(
    private val data: RenewalsSummaryData?,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val fragment: RenewalSummaryFragment
) {

    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        when (selectedBottomSheet.value) {
            RenewalBottomSheetType.AutoPayConsent -> {
                Text("Something went wrong")
            }

            // A null at any step of the autopay chain passes a null dto on as is. The disable CTA
            // uses SheetOkayClick, which also gets the fragment, while dismiss only hides the
            // sheet.
            RenewalBottomSheetType.AutoPayKnowMore -> {
                AutoPayKnowMoreBottomSheet(
                    dto = data?.uiConfigurations?.autopay?.knowMoreWidget,
                    onDismiss = HideSheetAction(scope = scope, sheetState = sheetState),
                    onAutoPayDisableClick = SheetOkayClick(
                        scope = scope,
                        fragment = fragment,
                        sheetState = sheetState
                    )
                )
            }

            RenewalBottomSheetType.BreakupExplanation -> {
                // Missing explanation fields become empty strings, so a null data or context still
                // renders the sheet, with blank text.
                val header = data?.cartBreakupExplanation?.context?.header.orEmpty()
                val description = data?.cartBreakupExplanation?.context?.description.orEmpty()
                val subText = data?.cartBreakupExplanation?.context?.subText.orEmpty()
                val context = LocalContext.current
                BreakupExplanation(
                    title = header,
                    subText = subText,
                    description = description,
                    ctaText = "Ok, understood",
                    context = context,
                    color = minty8,
                    onDismiss = HideSheetAction(scope = scope, sheetState = sheetState)
                )
            }

            else -> {
                // Any other value, including null when no sheet is selected, falls back to this
                // message.
                Text("Something went wrong")
            }
        }
    }
}

/**
 * The tenure sheet's modal body, for the sheet named by showBottomSheet. Keys must match the strings
 * set by ShowSheetAction and the tenure selection actions exactly. Every close or CTA hides the sheet.
 */
internal class TenureBottomSheetContent(
    private val showBottomSheet: MutableState<String?>,
    private val fragment: RenewalsTenureFragment,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The spacer means the column always emits some content, even when the key is null or
        // unknown and nothing else is drawn.
        Spacer(Modifier.height(1.dp))
        val bottom = showBottomSheet.value
        // One close action is built per composition and shared by every branch, so each cancel and
        // button closes the sheet the same way.
        val close = TenureSheetCloseAction(fragment, showBottomSheet, scope, sheetState)
        if (bottom != null) {
            // For "Tenure", a null currentInfo gives the cost breakup popup null line items.
            when (bottom) {
                "Tenure" -> CostBreakupPopupView(
                    lineItems = fragment.currentInfo?.let { info -> info.toPopupLineItems() },
                    title = "Cost Breakup",
                    onDismiss = close
                )
                "How it works" -> HowItWorksBottomSheet(dto = fragment.upfrontOffers.howItWorks, onCancelClick = close, onButtonClick = close)
                "Know more" -> KnowMoreBottomSheet(dto = fragment.upfrontOffers.knowMore, onCancelClick = close, onButtonClick = close)
                "FAQs" -> FAQBottomSheet(dto = fragment.upfrontOffers.faqs, onCancelClick = close, onButtonClick = close)
                else -> Unit
            }
        }
    }
}
