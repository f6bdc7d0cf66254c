/*
 * Toggles the manage sheet: logs a tap event, selects MANAGE, then hides the sheet if visible or
 * shows it.
 */
package com.brabevex.zenith.subscription.manage

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.zenith.helper.EventHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MySubscriptionsManageAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<ManageSubscriptionBottomSheetType?>
) : emptySheetT {

    override fun invoke() {
        EventHelper.mySubscriptionsManageTapped();
        scope.launch {
            // Set before show so the content draws the manage sheet; it is also set when hiding,
            // whatever type was shown.
            selectedBottomSheet.value = ManageSubscriptionBottomSheetType.MANAGE
            if (sheetState.isVisible) sheetState.hide()
            else sheetState.show()
        }
    }
}
