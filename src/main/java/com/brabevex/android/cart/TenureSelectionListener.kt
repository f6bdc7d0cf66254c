/*
 * Listener for the tenure picker. Once a tenure is chosen for a rental cart item, it asks the view
 * model to update that item in the summary cart. The request carries the new tenure and the item's
 * currently selected quantity.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.fragment.TenureFragmentV2
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartRentItem

internal class TenureSelectionListener(
    private val activity: CartActivity,
    private val cartSummaryData: State<UiState<CartDataDto>?>,
    val item: CartRentItem,
    val appState: AgoraAppState?,
    val pincode: State<Int>?
) : TenureFragmentV2.OnSelectTenureListenerV2 {
    override fun onTenureSelectedV2(tenureCardData: TenureCardData) {
        // The cart id cast requires a Success summary state and throws otherwise, and a null id is
        // sent as "null". City and pincode fall back to "1" and the default pin constant, as in
        // the other summary callbacks.
        activity.viewModel.updateSummaryItem(
            activity.cartDataSource ?: Furlink.cartNetworkDataSource,
            cartType = "RENTAL",
            cartId = (cartSummaryData.value as UiState.Success).data?.cart?.id.toString(),
            itemId = item.id.toString(),
            quantity = item.selectedQuantity,
            itemTenure = tenureCardData.tenure,
            cityId = appState?.cityId?.value?.toString() ?: "1",
            pinCode = pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            context = "SUMMARY"
        )
    }
}
