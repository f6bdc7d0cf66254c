/*
 * Shows a "Renew Autopay" card as a lazy-list item when the response marks the mandate as
 * renewable. Its click is wired to RenewAutopayAction. The item holds no state of its own; it
 * passes the fragment, bottom-sheet key, scope and sheet state straight through.
 */
package com.brabevex.android.autopay_controls.fragments

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.brabevex.android.R
import com.brabevex.android.network.autopay_controls.AutopayControlsResponseDto
import com.brabevex.android.subscriptions.components.SubscriptionServiceCard

import kotlinx.coroutines.CoroutineScope

/**
 * The opt-in is required because ModalBottomSheetState is part of Material's experimental API.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class RenewAutopayItem(
    private val dto: AutopayControlsResponseDto?,
    private val fragment: AutopayControlsFragment,
    private val showBottomSheet: MutableState<String?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A null dto, mandateInfo or isRenewable hides the card. This card and the End Autopay
        // card check separate flags, so both can appear together.
        if (dto?.mandateInfo?.isRenewable == true) {
            SubscriptionServiceCard(
                text = "Renew Autopay",
                iconId = R.drawable.ic_blue_play,
                onClick = RenewAutopayAction(fragment, dto, showBottomSheet, scope, sheetState),
                modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp)
            )
        }
    }
}
