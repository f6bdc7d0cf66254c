/*
 * Renders the delivery stepper row of a lazy list and turns a tap on any step into a bottom sheet.
 * Each tap writes a new composable into customSheetContent, the holder the modal sheet reads, and
 * only then launches state.show(), so the sheet opens on the content just chosen. Under the rent
 * theme the step index picks the sheet, while every other theme shows the delivery slots popup.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.common.ui.components.DeliveryStepperView
import com.brabevex.android.common.ui.theme.ThemeType
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.DeliverySlotsInfoPopupView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The stepper is styled by the current theme value, which also decides what a tap does below.
 */
@Composable
internal fun LazyItemScope.DeliveryStepperItem(
    coroutineScope: CoroutineScope,
    currentTheme: MutableState<ThemeType>,
    state: ModalBottomSheetState,
    customSheetContent: MutableState<@Composable ColumnScope.() -> Unit>,
    fragment: PdpMainFragment,
    appState: AgoraAppState?,
    pdpData: MutableState<PdpResponseDto?>,
    view: ComposeView,
) {
    DeliveryStepperView(
        modifier =
            Modifier
                .background(white)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        onClick = { content, index ->
            val kycPopUp =
                RemoteConfig
                    .pdpExtraData
                    ?.pdpComponents
                    ?.kyc

            // Rent theme: first step shows the KYC sheet, other steps the rent details sheet
            if (currentTheme.value == ThemeType.RENT) {
                // Index 0 is the KYC step, so a tap on index 1 or 2 opens the delivery details
                // sheet instead.
                if (index == 0) {
                    // kycPopUp is null when any link of the remote config chain is missing, and it
                    // is passed on unchanged.
                    customSheetContent.value = {
                        KycInfoContent(kycPopUp, coroutineScope, state)(this)
                    }
                    // show() suspends while the sheet animates, so it runs in the given scope
                    // rather than inside the click handler.
                    coroutineScope.launch {
                        state.show()
                    }
                } else {
                    customSheetContent.value = {
                        DeliveryInfoContent(fragment, appState, pdpData, view, coroutineScope, state)(this)
                    }
                    coroutineScope.launch {
                        state.show()
                    }
                }
            } else {
                // Here the step index is ignored, and with no promised date the selected slot text
                // is an empty string.
                customSheetContent.value = {
                    DeliverySlotsInfoPopupView(
                        popup = fragment.getDeliverySlotsInfo(),
                        selectedSlotText = pdpData.value?.promisedDate?.displayValue ?: "",
                        nextAvailableSlotText = appState?.pinCode?.value.toString(),
                        onDismiss =
                        HideSheetAction(
                            coroutineScope,
                            state,
                        ),
                    )
                }
                coroutineScope.launch {
                    state.show()
                }
            }
        },
        type = currentTheme.value,
    )
}
