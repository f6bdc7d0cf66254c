/*
 * Outermost layer of the summary UI: it wraps SummarySheetLayout in an AgoraSurface and adds
 * nothing else. All fifteen inputs pass through unchanged, so nesting runs from
 * SummarySurfaceContent to SummarySheetLayout to SummaryScreenContent with the same objects at
 * each level.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.ui.UiState


import kotlinx.coroutines.CoroutineScope

/**
 * Takes the same parameter set as SummarySheetLayout so it can forward each one by name. A new
 * input for the screen has to be added at every level of this chain.
 */
internal class SummarySurfaceContent(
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

    @Composable
    operator fun invoke() {
        // The SummarySheetLayout is built inside the surface's content lambda. It is rebuilt with
        // the current field values whenever that lambda recomposes.
        AgoraSurface(
            content = { SummarySheetLayout(
                renewalSummaryData = renewalSummaryData,
                fragment = fragment,
                sheetState = sheetState,
                data = data,
                selectedBottomSheet = selectedBottomSheet,
                scope = scope,
                createSummaryBodyItems = createSummaryBodyItems,
                hasSelectedAutopay = hasSelectedAutopay,
                isProceedButtonEnabled = isProceedButtonEnabled,
                previousWhatsappConsent = previousWhatsappConsent,
                isWhatsappConsentGranted = isWhatsappConsentGranted,
                paymentId = paymentId,
                appState = appState,
                whatsappConsentData = whatsappConsentData,
                view = view,
            )() },
        )
    }
}
