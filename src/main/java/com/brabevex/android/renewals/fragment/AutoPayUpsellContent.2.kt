package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.LoadingScreen
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.mapper.toRenewalsSummaryData
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp
import kotlinx.coroutines.CoroutineScope

@Composable
fun AutoPayUpsellContent(
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>>,
    listState: LazyListState,
    canEnableClickActions: Boolean,
    fragment: AutoPayUpsellFragmentV2,
    scope: CoroutineScope,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>>,
    appState: AgoraAppState,
    paymentId: State<Int>,
) {
    // Error, Loading and a null state all show LoadingScreen, which receives the state itself. Any
    // other UiState renders nothing.
    when(val uiState = renewalSummaryData.value){
        is UiState.Error, is UiState.Loading, null -> {
            Box (
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                LoadingScreen(uiState = renewalSummaryData.value)
            }
        }
        is UiState.Success -> {
            // If the response, cart or widget is null at any step, autopayConsentWidget is null.
            // The screen still draws, using the fallback button labels.
            val data = uiState.data?.renewalCart?.toRenewalsSummaryData()
            val autopayConsentWidget = data?.uiConfigurations?.autopay?.autopayConsentWidgetRenewal
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Like both buttons, the back action is gated by canEnableClickActions.
                TopBarWithUp(
                    title = "Autopay",
                    backAction = AutoPayUpsellBackAction(canEnableClickActions,fragment),
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
                )
                Spacer(modifier = Modifier.height(12.dp))
                // weight(1f) gives the list the height left after the top bar, spacer and button
                // row, so the buttons stay below the list instead of scrolling with it.
                LazyColumn(
                    modifier = Modifier
                        .background(white)
                        .weight(1f),
                    state = listState,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = AutoPayUpsellListContent(autopayConsentWidget, fragment, scope, listState)
                )
                Row (
                    modifier = Modifier.padding(24.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                ){
                    // Only the fallback text is uppercased. Text from the widget is shown as
                    // received.
                    val secondaryButtonTextString = autopayConsentWidget?.secondaryCtaText ?: "Not now".uppercase()
                    // Both buttons take weight(1f), so they split the row width equally. The 12dp
                    // and 8dp paddings leave a 20dp gap between them.
                    BlueShadowButton(
                        title = secondaryButtonTextString,
                        onClick = {AutoPayUpsellSecondaryAction(fragment,whatsappConsentData,appState, paymentId)},
                        shadowOffset = 8.dp,
                        canEnableClickActions = canEnableClickActions,
                        modifier = Modifier
                            .padding(end = 12.dp)
                            .width(IntrinsicSize.Max)
                            .weight(1f),
                    )
                    val primaryButtonTextString = autopayConsentWidget?.primaryCtaText ?: "Start Autopay".uppercase()
                    // isPrimaryButton marks this as the main action. Otherwise it is set up the
                    // same way as the secondary button.
                    BlueShadowButton(
                        title = primaryButtonTextString,
                        onClick = { AutoPayUpsellPrimaryAction(fragment,whatsappConsentData,appState, paymentId) },
                        shadowOffset = 8.dp,
                        isPrimaryButton = true,
                        canEnableClickActions = canEnableClickActions,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .width(IntrinsicSize.Max)
                            .weight(1f),
                    )
                }
            }
        }
        else -> {}
    }
}
