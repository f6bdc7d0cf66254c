/*
 * Turns quantity and tenure taps on a rented cart line into updateCartItem calls on the activity's
 * view model, each one tagged RENTAL. Every call builds the same context: the activity's cart data
 * source or the Furlink default, the cart id read from the current cart state, the app's city id
 * or "1", and the pincode or Const.DEFAULT_PIN_CODE. A tenure change goes through a picker
 * fragment chosen by a remote-config flag and shown on the activity's supportFragmentManager. That
 * picker's listener sends the update and then logs two analytics events on the activity.
 */
package com.brabevex.android.cart

import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.common.remoteconfig.RemoteConfig
import com.brabevex.android.component.CartRentItemModifierClickListener
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.pdp.component.TenureCardData
import com.brabevex.android.pdp.fragment.TenureFragment
import com.brabevex.android.pdp.fragment.TenureFragmentV2
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.widget.CartRentItem

/**
 * Implementation of CartRentItemModifierClickListener interface.
 */
class CartRentItemClickListener(
    private val activity: CartActivity,
    private val cartData: State<UiState<CartDataDto>>?,
    private val appState: AgoraAppState?,
    private val pincode: State<Int>?
) : CartRentItemModifierClickListener {

    /**
     * Sends the current quantity plus one, so 2 becomes 3, and keeps the item's tenure; no upper
     * limit is checked here.
     */
    override fun onIncrementClick(item: CartRentItem) {
        // The cast to UiState.Success needs the cart to have loaded. If the state is anything
        // else, or cartData is null, the cast throws and no request is sent.
        activity.viewModel.updateCartItem(
            activity.cartDataSource ?: Furlink.cartNetworkDataSource,
            "RENTAL",
            (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity + 1,
            item.tenure,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
    }

    /**
     * Sends the quantity minus one with the same tenure. Nothing here keeps the result above zero,
     * so a quantity of 1 is sent as 0.
     */
    override fun onDecrementClick(item: CartRentItem) {
        activity.viewModel.updateCartItem(
            activity.cartDataSource ?: Furlink.cartNetworkDataSource,
            "RENTAL",
            (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
            item.id.toString(),
            item.selectedQuantity - 1,
            item.tenure,
            appState?.cityId?.value?.toString() ?: "1",
            pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
    }

    /**
     * Opens a tenure picker seeded with the item's upfront offer and its current tenure. The cart
     * changes only from inside the picker's listener.
     */
    override fun onTenureClicked(cartRentItem: CartRentItem) {
        // Variants B and C get the redesigned tenure selector
        when (RemoteConfig.shouldShowRedesignedTenureSelector()) {
            "variantB_tenure_selector",
            "variantC_tenure_selector" -> {
                // Both the variantB and variantC flag values land here. The fragment is shown
                // under its own tag, which differs from the original picker's tag.
                TenureFragmentV2(
                    offer = cartRentItem.upfrontOffer,
                    selectedTenure = cartRentItem.tenure,
                    tenureListener = object : TenureFragmentV2.OnSelectTenureListenerV2 {
                        override fun onTenureSelectedV2(tenureCardData: TenureCardData) {
                            // Keeps the existing quantity and swaps in the chosen card's tenure.
                            // The cart state is read and cast when the user picks a card, not when
                            // the picker opened.
                            activity.viewModel.updateCartItem(
                                activity.cartDataSource
                                    ?: Furlink.cartNetworkDataSource,
                                "RENTAL",
                                (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
                                cartRentItem.id.toString(),
                                cartRentItem.selectedQuantity,
                                tenureCardData.tenure,
                                appState?.cityId?.value?.toString()
                                    ?: "1",
                                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                            )
                            // Both events are logged after the update call, the selector event
                            // first. Each event receives the item and the chosen card.
                            activity.logTenureSelectorEvent(cartRentItem, tenureCardData)
                            activity.logTenureChangeEvent(cartRentItem, tenureCardData)
                        }
                    }
                ).show(activity.supportFragmentManager, "Tenure Fragment V2")
            }
            else -> {
                // Any other flag value shows the original TenureFragment
                TenureFragment(
                    offer = cartRentItem.upfrontOffer,
                    selectedTenure = cartRentItem.tenure,
                    tenureListener = object : TenureFragment.OnSelectTenureListener {
                        override fun onTenureSelected(tenureCardData: TenureCardData) {
                            // Sends the same request as the V2 path: the quantity is unchanged,
                            // the tenure comes from the chosen card, and the cart id is read at
                            // pick time.
                            activity.viewModel.updateCartItem(
                                activity.cartDataSource
                                    ?: Furlink.cartNetworkDataSource,
                                "RENTAL",
                                (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
                                cartRentItem.id.toString(),
                                cartRentItem.selectedQuantity,
                                tenureCardData.tenure,
                                appState?.cityId?.value?.toString()
                                    ?: "1",
                                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                            )
                            // Logs the same two events as the V2 path, in the same order, so both
                            // variants report them identically.
                            activity.logTenureSelectorEvent(cartRentItem, tenureCardData)
                            activity.logTenureChangeEvent(cartRentItem, tenureCardData)
                        }
                    }
                ).show(activity.supportFragmentManager, "Tenure Fragment")
            }
        }
    }
}
