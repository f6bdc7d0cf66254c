/*
 * Renders the auto-pay upsell screen by placing AutoPayUpsellContent inside an AgoraSurface with a
 * white background, passing every argument through unchanged.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.util.AgoraSurface
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.ui.UiState
import kotlinx.coroutines.CoroutineScope

/**
 * The State holders are passed as they are, not their values. Their reads happen inside
 * AutoPayUpsellContent, so changes to renewal data, consent data or paymentId recompose that
 * content and not this wrapper.
 */
@Composable
fun AutoPayUpsellSurface(
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>>,
    listState: LazyListState,
    canEnableClickActions: Boolean,
    fragment: AutoPayUpsellFragmentV2,
    scope: CoroutineScope,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>>,
    appState: AgoraAppState,
    paymentId: State<Int>,
) {
    // The content lambda adds no logic of its own. All eight parameters are passed through by
    // name, so a new parameter must be added here and to AutoPayUpsellContent together.
    AgoraSurface(
        modifier = Modifier.background(Color.White),
        content = {
            AutoPayUpsellContent(
                renewalSummaryData = renewalSummaryData,
                listState = listState,
                canEnableClickActions = canEnableClickActions,
                fragment = fragment,
                scope = scope,
                whatsappConsentData = whatsappConsentData,
                appState = appState,
                paymentId = paymentId
            )
        }
    )
}
