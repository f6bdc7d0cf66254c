/*
 * Action that opens the address flow for the summary cart, using an AddressFlowListener and event
 * attributes built from the given cart summary. It then pops the cart's navigation back stack.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.address.AddressModule
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState

internal class SummaryAddressAction(
    val cartSummaryData: State<UiState<CartDataDto>?>?,
    val activity: CartActivity,
    val cartSummary: CartDataDto
) : () -> Unit {
    override fun invoke() {
        // The cast requires a Success summary state, and a null or other state throws. A missing
        // cart id becomes the string "null".
        val shoppingCartId = (cartSummaryData?.value as UiState.Success).data?.cart?.id.toString()
        val listener = AddressFlowListener(activity)
        AddressModule.launch(
            activity,
            1,
            listener,
            cartId = shoppingCartId,
            extraAttributesForEvents = activity.getExtraAttributesForEvents(cartSummary)
        )
        activity.navController.popBackStack()
    }
}
