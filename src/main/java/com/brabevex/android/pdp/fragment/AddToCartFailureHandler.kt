/*
 * Handles a failed add-to-cart by re-enabling the add action through the shared canAddToCart state
 * and showing a failure snackbar on the fragment's view.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType

internal class AddToCartFailureHandler(
    private val fragment: PdpMainFragment,
    private val canAddToCart: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Reset before the snackbar, so adding works again first.
        canAddToCart.value = true

        AgoraSnackBar.make(
            SnackBarType.FAILURE,
            "Oops! Unable to add item to cart. Please try again later.",
            -1,
        ).show(fragment.view)
    }
}
