/*
 * Handles the wishlist toggle on the product page. A logged-out user is sent to login. Otherwise
 * the wishlist view model is asked to add or delete the product by id through the network data
 * source.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.runtime.MutableState
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.pdp.PdpResponseDto
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.util.Preferences

class WishListToggleHandler constructor(
    private val fragment: PdpMainFragment,
    private val pdpData: MutableState<PdpResponseDto?>
) : (Boolean) -> Unit {
    override fun invoke(added: Boolean) {
        if (Preferences.getLoggedInUser() == null) {
            (fragment.activity as PdpActivity).navigateToLoginScreen()
            return
        }
        // This branch runs when added is false or a request is already loading. It always logs the
        // add event, but it makes the add call only when nothing is loading. So a true added value
        // during loading logs the event without adding or deleting.
        if (!added || fragment.wishListViewModel.isLoading.value == true) {
            val activity = fragment.activity as PdpActivity
            activity.logEvent(
                "Product Details Page",
                "Product Added to Wishlist"
            )
            if (fragment.wishListViewModel.isLoading.value != true) {
                fragment.wishListViewModel.addItemToWishList(
                    Furlink.getWishListNetworkDataSource(),
                    pdpData.value?.id
                )
            }
        } else {
            fragment.wishListViewModel.deleteProductFromWishList(
                Furlink.getWishListNetworkDataSource(),
                pdpData.value?.id
            )
        }
    }
}
