/*
 * Renders the bottom of the cart summary in a white column: an optional AutoPay toggle, an
 * optional WhatsApp consent checkbox, the Proceed button and an optional EMI line. The parent owns
 * the MutableStates for the selected bottom sheet, consent, GST checkbox and GSTIN text, and
 * passes them into handler objects, so clicks write to the same state the parent reads.
 * isProceedButtonEnabled controls both the button and the AutoPay toggle, so the toggle is locked
 * whenever the button shows its loading state. All handlers except the consent one are rebuilt on
 * each recomposition.
 */
package com.brabevex.android.cart

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.model.CartBottomSheetType
import com.brabevex.android.common.ui.theme.AgoraTextStyle
import com.brabevex.android.common.ui.theme.TextStyleUtil
import com.brabevex.android.common.ui.theme.green6
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.component.autopay.AutoPayWidget
import com.brabevex.android.component.autopay.AutoPayWidgetData
import com.brabevex.android.pdp.component.BlueShadowButton
import com.brabevex.android.whatsapp_consent.component.WhatsappConsentWidget
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CartSummaryContent(
    orderSummaryData: OrderSummaryScreenData?,
    isProceedButtonEnabled: Boolean,
    previousWhatsappConsent: Boolean,
    scope: CoroutineScope,
    baseContext: Context,
    sheetState: ModalBottomSheetState,
    selectedBottomSheet: MutableState<CartBottomSheetType?>,
    autoPayListener: AutoPayEventListener,
    isConsentGranted: MutableState<Boolean>,
    onProceedClick: (gstin: String, placeOrder: Boolean) -> Unit,
    isGstChecked: MutableState<Boolean>,
    gstinInput: MutableState<String>,
) {
    Column(
        modifier = Modifier.background(white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // AutoPay Widget
        if (orderSummaryData?.isEligibleForAutopay == true) {
            // Each missing text in the selection config becomes an empty string, while the icon
            // URL stays nullable. For example, a null uiConfigDto gives an empty title, subtitle
            // and offer text and a null icon.
            val autoPaySelectionWidget =
                orderSummaryData.uiConfigDto?.autopay?.autopaySelectionWidget
            // isChecked compares with true, so a null isAutopaySelected shows as unchecked. Both
            // handlers receive the current orderSummaryData, which the enclosing check has already
            // shown is non-null.
            AutoPayWidget(
                data = AutoPayWidgetData(
                    title = autoPaySelectionWidget?.selectionWidget?.title ?: "",
                    subtitle = autoPaySelectionWidget?.selectionWidget?.subtitle ?: "",
                    offerText = autoPaySelectionWidget?.offersWidget?.text ?: "",
                    offerIconUrl = autoPaySelectionWidget?.offersWidget?.icon
                ),
                modifier = Modifier.padding(
                    horizontal = 24.dp,
                    vertical = 4.dp
                ),
                isChecked = orderSummaryData.isAutopaySelected == true,
                onKnowMoreClick = AutoPayKnowMoreClickHandler(
                    scope,
                    baseContext,
                    orderSummaryData,
                    sheetState,
                    selectedBottomSheet
                ),
                onToggle = AutoPayToggleHandler(autoPayListener, baseContext, orderSummaryData),
                toggleEnabled = isProceedButtonEnabled,
            )
        }
        // The widget appears only when consent was not already given. Reading
        // isConsentGranted.value here makes the checkbox recompose whenever that state changes.
        if (!previousWhatsappConsent) {
            // remember has no keys, so the handler created on first composition keeps the
            // MutableState it was given at that time.
            WhatsappConsentWidget(
                modifier = Modifier.padding(
                    start = 24.dp, end = 24.dp, top = 8.dp, bottom = 0.dp
                ),
                isConsentGranted = isConsentGranted.value,
                onConsentChanged = remember { ConsentGrantedChangeHandler(isConsentGranted) }
            )
        }

        // The handler holds the MutableState objects themselves, so it reads the GST, GSTIN and
        // consent values as they are at click time, not at composition. isLoading is always the
        // inverse of isEnabled, so the button is either clickable or loading.
        BlueShadowButton(
            text = "Proceed",
            onClick = ProceedClickHandler(
                orderSummaryData,
                scope,
                baseContext,
                onProceedClick,
                isGstChecked,
                gstinInput,
                sheetState,
                selectedBottomSheet,
                isConsentGranted
            ),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp, end = 24.dp, top = 8.dp, bottom = 0.dp
                ),
            elevation = 0.dp,
            isLoading = !isProceedButtonEnabled,
            isEnabled = isProceedButtonEnabled,
        )
        // The EMI line needs a non-null eligibility that is also marked eligible. A null message
        // renders as empty text, and a long message is cut to one ellipsized line.
        if (orderSummaryData?.emiEligibility != null) {
            if (orderSummaryData.emiEligibility?.isEligible == true) {
                Text(
                    text = orderSummaryData.emiEligibility?.message.orEmpty(),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .align(Alignment.CenterHorizontally),
                    style = TextStyleUtil.setColor(AgoraTextStyle.Tiny.workSans.regular, green6),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
        // Adds a fixed 2dp gap below the last item in the column.
        Spacer(modifier = Modifier.height(2.dp))
    }
}
