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

/**
 * Sticky top bar of the rent home list.
 */
internal class RentHomeStickyHeaderContent(
    private val appState: AgoraAppState?,
    private val cartState: State<CartScreenData?>?,
    private val fragment: RentHomeFragment
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The cart badge adds the buy and rent counts, and a missing count
        // counts as 0. For example, 2 buy items plus no rent data shows 2.
        // The location shows the observed pin code, or DEFAULT_PIN_CODE
        // when none is set.
        TopBar(
            clickListener = object : TopBarClickListener {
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
            modifier = Modifier.padding(
                start = 8.dp, top = 8.dp, bottom = 24.dp, end = 8.dp
            ),
            location = appState?.pinCode?.observeAsState()?.value?.toString()
                ?: Const.DEFAULT_PIN_CODE,
            cartCount = (cartState?.value?.buyData?.numberOfCartItems ?: 0) + (cartState?.value?.rentData?.numberOfCartItems
                ?: 0),
            screenName = "Rent Home Page"
        )
    }
}
