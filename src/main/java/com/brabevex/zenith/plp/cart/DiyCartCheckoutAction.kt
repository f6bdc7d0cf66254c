/*
 * Handles a checkout click on the cart. It checks the cart data with canProceed and either shows a
 * snackbar message or marks the confirmation sheet as selected and toggles the modal bottom sheet.
 */
package com.brabevex.zenith.plp.cart

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.subscription.main.DiyCartBottomSheetType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DiyCartCheckoutAction(
    private val data: CartResponse,
    private val showSnackBar: (String) -> Unit,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val selectedBottomSheet: MutableState<DiyCartBottomSheetType?>
) : Function0<Unit> {
    override fun invoke() {
        if (!canProceed(data)) {
            showSnackBar("Some products are out of stock")
        } else {
            // hide and show are suspending sheet animations, so they must run in a coroutine from
            // the supplied scope.
            scope.launch {
                selectedBottomSheet.value = DiyCartBottomSheetType.CONFIRMATION
                if (sheetState.isVisible)
                    sheetState.hide()
                else
                    sheetState.show()
            }
        }
    }
}
