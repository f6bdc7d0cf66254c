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

/**
 * Renders the renewal summary's modal sheet body for the type held in selectedBottomSheet. Dismiss
 * and consent callbacks share this scope and sheetState.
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
        // Reading the state value here recomposes the sheet when the selected type changes. A null
        // type falls through to the else branch.
        when (selectedBottomSheet.value) {
            // AutoPayConsent has no body of its own and shows the same fallback text as an unknown
            // type.
            RenewalBottomSheetType.AutoPayConsent -> {
                Text("Something went wrong")
            }

            RenewalBottomSheetType.AutoPayKnowMore -> {
                AutoPayKnowMoreBottomSheet(
                    autoPayKnowMoreWidget = data?.uiConfigurations?.autopay?.knowMoreWidget,
                    onDismiss = AutoPayKnowMoreDismiss(scope = scope, sheetState = sheetState),
                    onAgreeClick = AutoPayConsentAction(
                        scope = scope,
                        fragment = fragment,
                        sheetState = sheetState
                    )
                )
            }

            RenewalBottomSheetType.BreakupExplanation -> {
                // Missing data or fields become empty strings, so BreakupExplanation never
                // receives nulls.
                val header = data?.cartBreakupExplanation?.context?.header.orEmpty()
                val description = data?.cartBreakupExplanation?.context?.description.orEmpty()
                val subText = data?.cartBreakupExplanation?.context?.subText.orEmpty()
                val context = LocalContext.current
                BreakupExplanation(
                    header = header,
                    subText = subText,
                    description = description,
                    ctaText = "Ok, understood",
                    context = context,
                    closeButtonBgColor = minty8,
                    onDismiss = BreakupExplanationDismiss(scope = scope, sheetState = sheetState)
                )
            }

            else -> {
                Text("Something went wrong")
            }
        }
    }
}
