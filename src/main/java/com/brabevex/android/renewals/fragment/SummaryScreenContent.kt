/*
 * Builds the renewal summary screen as one vertical column with a top bar titled "Renewal
 * Summary", a 16dp gap, a scrolling list and a bottom card. The list and the card receive the same
 * createSummaryBodyItems, hasSelectedAutopay, selectedBottomSheet, scope and sheetState objects. A
 * change made through one of them is therefore seen by the other on the next recomposition. The
 * card alone also gets the proceed, WhatsApp consent, payment, app-state and view inputs.
 */
package com.brabevex.android.renewals.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.ui.theme.white
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentResponseDto
import com.brabevex.android.renewals.RenewalCreateSummaryProduct
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.brabevex.android.renewals.components.RenewalsSummaryData
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import com.brabevex.android.ui.UiState
import com.brabevex.android.widget.TopBarWithUp


import kotlinx.coroutines.CoroutineScope

/**
 * Holds every input the screen needs and only forwards them. The State and MutableState fields are
 * passed by reference, so children read and write the caller's live state, not copies. The two
 * Boolean flags are plain values fixed when this object is built.
 */
internal class SummaryScreenContent(
    private val fragment: RenewalSummaryFragment,
    private val data: RenewalsSummaryData,
    private val createSummaryBodyItems: MutableState<List<RenewalCreateSummaryProduct>>,
    private val hasSelectedAutopay: State<Boolean?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType?>,
    private val isProceedButtonEnabled: Boolean,
    private val previousWhatsappConsent: Boolean,
    private val isWhatsappConsentGranted: MutableState<Boolean>,
    private val renewalSummaryData: State<UiState<RenewalsSummaryResponse?>?>,
    private val paymentId: State<Int?>,
    private val appState: AgoraAppState?,
    private val whatsappConsentData: State<UiState<WhatsappConsentResponseDto?>?>,
    private val view: ComposeView,
) {
    /**
     * Called as SummaryScreenContent(...)() from SummarySheetLayout. A fresh instance is built
     * each time that lambda recomposes, so the constructor arguments always reflect the caller's
     * current values.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A NavigateUpAction built around the fragment is used as the up-button callback. The
            // padding only insets the bar itself.
            TopBarWithUp(
                title = "Renewal Summary",
                onUpClick = NavigateUpAction(fragment),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            )
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives the list all the column height left after the top bar, the spacer
            // and the card have been measured. This keeps the card pinned below the list instead
            // of being pushed off screen by a long list. The list items come from
            // RenewalSummaryListContent.
            LazyColumn(
                modifier =
                    Modifier
                        .background(white)
                        .weight(1f),
                content =
                    RenewalSummaryListContent(
                        summary = data,
                        fragment = fragment,
                        createSummaryBodyItems = createSummaryBodyItems,
                        hasSelectedAutopay = hasSelectedAutopay,
                        scope = scope,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet,
                    ),
            )
            // Declared last so it sits at the bottom of the column. Only the top corners are
            // rounded (8dp), and the 12dp elevation lifts it above the list.
            Card(
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
                elevation = 12.dp,
                content = {
                    RenewalSummaryContent(
                        data = data,
                        hasSelectedAutopay = hasSelectedAutopay,
                        isProceedButtonEnabled = isProceedButtonEnabled,
                        previousWhatsappConsent = previousWhatsappConsent,
                        scope = scope,
                        fragment = fragment,
                        sheetState = sheetState,
                        selectedBottomSheet = selectedBottomSheet,
                        whatsappConsentGranted = isWhatsappConsentGranted,
                        createSummaryBodyItems = createSummaryBodyItems,
                        renewalSummaryData = renewalSummaryData,
                        paymentId = paymentId,
                        appState = appState,
                        whatsappConsentData = whatsappConsentData,
                        view = view,
                    )
                },
            )
        }
    }
}
