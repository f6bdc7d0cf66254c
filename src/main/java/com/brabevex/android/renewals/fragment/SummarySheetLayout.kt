/*
 * Stacks an optional offer dialog over a modal bottom-sheet layout that hosts the summary screen.
 * The sheet body is BottomSheetContent, and the page behind it is SummaryScreenContent. Both
 * receive the same sheetState and selectedBottomSheet, so code on the screen and code in the sheet
 * act on one sheet.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.gray8
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.ui.UiState


import kotlinx.coroutines.CoroutineScope

internal class SummarySheetLayout(
    private val renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    private val fragment: RenewalSummaryFragment,
    private val sheetState: ModalBottomSheetState,
    private val data: RenewalsSummaryData,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType?>,
    private val scope: CoroutineScope,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val hasSelectedAutopay: State<Boolean?>,
    private val isProceedButtonEnabled: Boolean,
    private val previousWhatsappConsent: Boolean,
    private val isWhatsappConsentGranted: MutableState<Boolean>,
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val view: ComposeView,
) {

    /**
     * Reading renewalSummaryData.value here ties this composition to that State, so a change in
     * loading status re-runs the dialog check.
     */
    @Composable
    operator fun invoke() {
        // The offer dialog is shown only once the summary has loaded
        if (renewalSummaryData.value is UiState.Success) {
            // Both conditions must hold for the dialog to appear. If the summary is null or not
            // yet a Success, no dialog is shown, even when offer data is present.
            if (fragment.offerAppliedData.value != null) {
                // usePlatformDefaultWidth = false lifts the platform's default dialog width limit,
                // so OfferAppliedDialogContent decides its own width. The dialog opens in its own
                // window above the sheet layout.
                Dialog(
                    onDismissRequest = OfferAppliedDismissAction(fragment = fragment),
                    properties = DialogProperties(usePlatformDefaultWidth = false),
                    content = { OfferAppliedDialogContent(fragment = fragment)() },
                )
            }
        }
        // sheetContent runs with a ColumnScope receiver, which is passed on as `this` to
        // BottomSheetContent. The sheet background is gray8 at 0.02 alpha, so it is almost
        // transparent, and it has no elevation. The scrim behind an open sheet is gray8 at half
        // opacity.
        ModalBottomSheetLayout(
            sheetContent = { BottomSheetContent(
                data = data,
                selectedBottomSheet = selectedBottomSheet,
                scope = scope,
                sheetState = sheetState,
                fragment = fragment,
            )(this) },
            sheetState = sheetState,
            sheetElevation = 0.dp,
            sheetBackgroundColor = gray8.copy(alpha = 0.02f),
            scrimColor = gray8.copy(alpha = 0.5f),
            content = { SummaryScreenContent(
                fragment = fragment,
                data = data,
                createSummaryBodyItems = createSummaryBodyItems,
                hasSelectedAutopay = hasSelectedAutopay,
                scope = scope,
                sheetState = sheetState,
                selectedBottomSheet = selectedBottomSheet,
                isProceedButtonEnabled = isProceedButtonEnabled,
                previousWhatsappConsent = previousWhatsappConsent,
                isWhatsappConsentGranted = isWhatsappConsentGranted,
                renewalSummaryData = renewalSummaryData,
                paymentId = paymentId,
                appState = appState,
                whatsappConsentData = whatsappConsentData,
                view = view,
            )() },
        )
    }
}
