/*
 * Renders the auto-pay upsell screen from the screen-data state. While that state is loading,
 * failed or null it shows a loading view. Once it succeeds, the mapped UI data goes into a modal
 * bottom sheet layout: the sheet shows FAQ content and the body shows the upsell content. The
 * constructor only carries state holders and collaborators through to those composables. Their
 * values are read during composition, so a change to any of them recomposes this screen.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.Gray8
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.AutoPayUpsellFragmentDataDto
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.mapper.toAutoPayUIData
import com.brabevex.android.ui.UiState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class AutoPayScreenContent(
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
        when (autoPayScreenData.value) {
            // Error and null share the loading branch; LoadingScreen receives the actual state, so
            // an error value reaches it unchanged.
            UiState.Loading, is UiState.Error, null -> Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // A null state is passed on as Loading.
                LoadingScreen(uiState = autoPayScreenData.value ?: UiState.Loading)
            }
            is UiState.Success -> {
                // The value is read and cast again because a State's value property cannot be
                // smart-cast from the when subject.
                val autoPayUpsellUiData =
                    (autoPayScreenData.value as? UiState.Success)?.data?.toAutoPayUIData()
                // If the success data is null or maps to null, nothing is drawn.
                autoPayUpsellUiData?.let {
                    // One sheetState drives the FAQ sheet and is also passed, with the scope, to
                    // the upsell content. The sheet slot's ColumnScope is handed to the FAQ
                    // content object. Gray8 is used at 2% alpha for the sheet background and at
                    // 50% for the scrim.
                    ModalBottomSheetLayout(
                        sheetState = sheetState,
                        sheetContent = {
                            FaqBottomSheetContent(it, scope, sheetState)(this)
                        },
                        sheetBackgroundColor = Gray8.copy(alpha = 0.02f),
                        scrimColor = Gray8.copy(alpha = 0.50f),
                        content = {
                            AutoPayUpsellContent(
                                data = it,
                                canEnableClickActions = canEnableClickActions,
                                fragment = fragment,
                                scope = scope,
                                sheetState = sheetState,
                                renewalSummaryData = renewalSummaryData,
                                whatsappConsentData = whatsappConsentData,
                                appState = appState,
                                paymentId = paymentId,
                            )
                        },
                    )
                }
            }
            else -> {}
        }
    }
}
