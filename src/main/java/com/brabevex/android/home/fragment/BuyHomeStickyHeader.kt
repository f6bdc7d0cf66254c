/*
 * Sticky top bar for the buy home list. Its search, wishlist, cart and location clicks navigate
 * through HomeActivity. It shows the observed pin code and one cart count summed over buy and
 * rent.
 */
package com.brabevex.android.home.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.AgoraAppState
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.home.HomeActivity
import com.brabevex.android.util.Const
import com.brabevex.android.widget.TopBar
import com.brabevex.android.widget.TopBarClickListener

class BuyHomeStickyHeader(
    private val appState: AgoraAppState?,
    private val cartState: State<CartScreenData?>?,
    private val fragment: BuyHomeFragment
): @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        p2: Int,
    ) {
        // Safe casts in the listener make a click do nothing when the fragment has no activity or
        // it is not a HomeActivity.
        TopBar(
            object : TopBarClickListener {
                override fun onBackClick() {
                    // Back only defers to the listener interface's default behaviour.
                    super.onBackClick()
                }

                override fun onSearchClick() {
                    (fragment.activity as? HomeActivity)?.navigateToSearch()
                }

                override fun onWishlistClick() {
                    (fragment.activity as? HomeActivity)?.navigateToWishList()
                }

                override fun onCartClick() {
                    (fragment.activity as? HomeActivity)?.navigateToCart()
                }

                override fun onLocationClick() {
                    (fragment.activity as? HomeActivity)?.navigateToCitySelection()
                }
            },
            Modifier.padding(8.dp, 8.dp, 8.dp, 24.dp),
            appState?.pinCode?.observeAsState()?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            (cartState?.value?.buyData?.numberOfCartItems ?: 0) + (cartState?.value?.rentData?.numberOfCartItems ?: 0),
            "Buy Home Page"
        )
    }
}
