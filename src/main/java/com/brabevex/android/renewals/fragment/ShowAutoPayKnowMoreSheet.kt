package com.brabevex.android.renewals.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.renewals.model.RenewalBottomSheetType
import kotlinx.coroutines.CoroutineScope

/**
 * A lambda function to show the "know more" bottom sheet for the AutoPay feature.
 *
 * @param sheetState The state of the modal bottom sheet, used to show/hide it.
 * @param selectedBottomSheet A state holder for the currently displayed bottom sheet type.
 */
class ShowAutoPayKnowMoreSheet(
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<RenewalBottomSheetType>
) : suspend (CoroutineScope) -> Unit {
    /**
     * This must run in a coroutine, since hide() and show() suspend while the sheet animates.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The type is set before showing, so the shared sheet opens with the AutoPay content.
        selectedBottomSheet.value = RenewalBottomSheetType.AutoPayKnowMore
        // Show or hide the bottom sheet based on its current visibility.
        if (sheetState.isVisible) {
            sheetState.hide()
        } else {
            sheetState.show()
        }
    }
}
