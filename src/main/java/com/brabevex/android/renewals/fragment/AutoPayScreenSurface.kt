/*
 * Wraps the auto-pay screen content in an AgoraSurface with a white background. Every constructor
 * argument is passed unchanged, in the same order, to AutoPayScreenContent. A new
 * AutoPayScreenContent is built and invoked each time the surface's content lambda runs.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.AutoPayUpsellFragmentDataDto
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope

/**
 * The parameters mirror AutoPayScreenContent one for one, so adding or reordering one there needs
 * the same change here and in the call below.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class AutoPayScreenSurface(
    private val autoPayScreenData: State<UiState<AutoPayUpsellFragmentDataDto?>?>,
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val canEnableClickActions: Boolean,
    private val fragment: AutoPayUpsellFragment,
    private val renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val appState: AgoraAppState?,
    private val paymentId: State<Int?>
) {
    @Composable
    operator fun invoke() {
        // The white background sits on the surface itself, so it lies behind both the loading view
        // and the bottom sheet layout.
        AgoraSurface(
            modifier = Modifier.background(Color.White),
            content = {
                AutoPayScreenContent(
                    autoPayScreenData,
                    sheetState,
                    scope,
                    canEnableClickActions,
                    fragment,
                    renewalSummaryData,
                    whatsappConsentData,
                    appState,
                    paymentId
                ).invoke()
            },
        )
    }
}
