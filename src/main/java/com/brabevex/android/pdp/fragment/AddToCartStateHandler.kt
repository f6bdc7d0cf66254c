package com.brabevex.android.pdp.fragment

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.pdp.CallState
import com.brabevex.android.pdp.component.PdpButtonState

internal class AddToCartStateHandler(
    private val fragment: PdpMainFragment,
    private val sheetState: ModalBottomSheetState,
    private val productLoadingState: MutableState<CallState>,
    private val pdpButtonState: MutableState<PdpButtonState>,
) : (CallState?) -> Unit {

    override fun invoke(callState: CallState?) {
        // A null or IDLE state leaves the loading state unchanged: IDLE (the view model's first
        // value, delivered when this is registered, or the reset after an add) says nothing of the
        // product's load, and must not hide a product load that has already failed.
        if(callState != null && callState != CallState.IDLE) {
            productLoadingState.value = callState
        }

        if(callState == CallState.SUCCESS) {
            pdpButtonState.value = PdpButtonState.ADDED_TO_CART
            fragment.viewModel.resetAddState()
            // No success snackbar appears while the bottom sheet is visible.
            if(!sheetState.isVisible) {
                AgoraSnackBar.make(
                    SnackBarType.SUCCESS,
                    "Item added to cart successfully!",
                    -1,
                )
                    .show(fragment.view)
            }
        } else if(callState == CallState.FAILED) {
            // Unlike success, the failure snackbar shows whether or not the sheet is visible.
            val error = "Oops! Unable to add item to cart. Please try again later."
            AgoraSnackBar.make(SnackBarType.FAILURE, error, -1,)
                .show(fragment.view)
        }
    }
}
