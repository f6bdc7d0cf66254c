/*
 * Handles moving a cart item to the wishlist. A logged-out user is sent to the login screen
 * through the activity's result launcher. A logged-in user has the item removed from the cart
 * according to its type, and then added to the wishlist by product id, both through the activity's
 * view model.
 */
package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.State
import com.brabevex.android.AgoraAppState
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences

internal class OnCartItemClick(private val activity: CartActivity,private val activityLauncher: ActivityResultLauncher<Intent>, private val cartData: State<UiState<CartDataDto>>?, private val appState: AgoraAppState?, private val pincode: State<Int?>?) : Function1<CartGenericItem, Unit> {
    override fun invoke(item: CartGenericItem) {
        // This is logged before the login check, so the event fires even when the user is sent to
        // log in instead.
        activity.logProductWishlisted(item, "Cart Page")
        if (Preferences.getLoggedInUser() == null) {
            activityLauncher.launch(Intent(activity, LoginV2Activity::class.java))
        } else {
            // Moving an item to the wishlist removes it from the cart first
            if (item.type == CartItemType.BUY) activity.viewModel.removeCartItem(
                activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
                "BUY",
                (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
                item.id.toString(),
                appState?.cityId?.value?.toString() ?: "1",
                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
            )
            else if (item.type == CartItemType.RENT) activity.viewModel.removeCartItem(
                activity.cartDataSource ?: Furlink.getCartNetworkDataSource(),
                "RENTAL",
                (cartData?.value as UiState.Success<CartDataDto?>).data?.cart?.id.toString(),
                item.id.toString(),
                appState?.cityId?.value?.toString() ?: "1",
                pincode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
            )
            // This call is issued right after the removal call. Items that are neither BUY nor
            // RENT skip removal but are still added. Removal reads the cart id from a Success
            // state, so this expects a loaded cart.
            activity.viewModel.addItemToWishList(
                Furlink.getWishListNetworkDataSource(),
                item.productId
            )
        }
    }
}
