/*
 * Builds the click action that confirms a subscription cancellation. It logs the confirmation
 * event, asks the app-wide listener to open address entry from the cart screen, and then hides the
 * bottom sheet.
 */
package com.brabevex.zenith.subscription.cancellation

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.util.AddressInitiationScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun addressClick(
    type: String,
    scope: CoroutineScope,
    onAddressSelected: (Int, String, String) -> Unit,
    context: Context,
    selectedReason: MutableState<String>,
    sheetState: ModalBottomSheetState,
): () -> Unit = {
    EventHelper.cancelSubscriptionConfirmed(type)
    Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(
        AddressInitiationScreen.CART.value,
        addressSelectedHandler(onAddressSelected, context, selectedReason),
    )
    scope.launch { hideSheetAfterAddress(sheetState) }
}
