/*
 * Renders the lower part of a renewal summary screen as a white column with an optional autopay
 * opt-in widget, an optional WhatsApp consent toggle and a Proceed button. The caller owns all
 * screen state and passes it in as Compose State and MutableState holders. This composable reads
 * their current values to draw the widgets and hands the holders themselves to the click-action
 * objects. One flag, isProceedButtonEnabled, enables both the autopay toggle and the Proceed
 * button.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.R
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.theme.White
import com.brabevex.android.component.autopay.AutoPayWidget
import com.brabevex.android.component.autopay.AutoPayWidgetData
import com.brabevex.android.network.cart.AutopaySelectionWidgetDto
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.whatsapp_consent.component.WhatsappConsentWidget

import kotlinx.coroutines.CoroutineScope


/**
 * Reading hasSelectedAutopay.value and whatsappConsentGranted.value inside this body makes those
 * widgets recompose whenever the holders change.
 */
@Composable
internal fun RenewalSummaryContent(
    data: RenewalsSummaryData,
    hasSelectedAutopay: State<Boolean?>,
    isProceedButtonEnabled: Boolean,
    previousWhatsappConsent: Boolean,
    scope: CoroutineScope,
    fragment: RenewalSummaryFragment,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<RenewalBottomSheetType?>,
    whatsappConsentGranted: MutableState<Boolean>,
    createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    paymentId: State<Int?>,
    appState: AgoraAppState?,
    whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    view: ComposeView
){
    Column(
        modifier = Modifier.background(White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Both conditions must hold. If the remote config value is any other string, the autopay
        // widget is not composed at all and takes no space in the column.
        if (data.isEligibleForAutopay && RemoteConfig.renewalsAutopay == "variantB_renewals_autopay") {
            // Every link in this chain is nullable, so a response without UI configuration still
            // renders the widget, only with blank text.
            val autopaySelectionWidgetDto: AutopaySelectionWidgetDto? =
                data.uiConfigurations?.autopay?.autopaySelectionWidget

            // A missing title, subtitle or offer text becomes an empty string, but a missing icon
            // URL stays null. A null autopay selection, meaning the user has not chosen yet, is
            // drawn as unchecked.
            AutoPayWidget(
                data = AutoPayWidgetData(
                    title = autopaySelectionWidgetDto?.selectionWidget?.title ?: "",
                    subtitle = autopaySelectionWidgetDto?.selectionWidget?.subtitle ?: "",
                    offerText = autopaySelectionWidgetDto?.offersWidget?.text ?: "",
                    offerIconUrl = autopaySelectionWidgetDto?.offersWidget?.icon
                ),
                modifier = Modifier.padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
                isChecked = hasSelectedAutopay.value ?: false,
                onKnowMoreClick = AutopayRenewalsClickAction(
                    scope,
                    fragment,
                    sheetState,
                    selectedBottomSheet
                ),
                onToggle = AutopayToggleAction(fragment, data),
                toggleEnabled = isProceedButtonEnabled
            )
        }
        // The consent widget is shown only when no earlier consent exists. Its remember call has
        // no keys, so the toggle action built on first composition stays bound to the first
        // whatsappConsentGranted holder.
        if (!previousWhatsappConsent) WhatsappConsentWidget(
            modifier = Modifier
                .padding(
                    start = 24.dp,
                    top = 12.dp,
                    end = 24.dp,
                    bottom = 0.dp
                ),
            isConsentGranted = whatsappConsentGranted.value,
            onConsentChanged = remember { WhatsappConsentToggleAction(whatsappConsentGranted) }
        )
        // The button is wrapped in a Box aligned to the top start, and fillMaxWidth on the button
        // makes it span the column.
        Box(contentAlignment = Alignment.TopStart) {
            // Unlike the consent action, this submit action is not remembered, so a new instance
            // is built on every recomposition. It receives the consent flag as a plain Boolean and
            // the other values as State holders.
            BlueShadowButton(
                text = "Proceed",
                onClick = RenewalPaymentSubmitAction(
                    createSummaryBodyItems,
                    previousWhatsappConsent,
                    fragment,
                    data,
                    renewalSummaryData,
                    hasSelectedAutopay,
                    whatsappConsentGranted,
                    paymentId,
                    appState,
                    whatsappConsentData,
                    view
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 24.dp),
                isEnabled = isProceedButtonEnabled,
                icon = painterResource(R.drawable.ic_arrow_right_white)
            )
        }
    }
}
