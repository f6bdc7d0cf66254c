/*
 * Draws the product page's top bar inside a lazy list's sticky header and routes each toolbar
 * click to the hosting PdpActivity. The location label and the cart badge are read from optional
 * Compose states, so the bar recomposes when they change and falls back to defaults when they are
 * absent.
 */
package com.brabevex.android.pdp.fragment

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brabevex.android.cart.CartScreenData
import com.brabevex.android.pdp.PdpActivity
import com.brabevex.android.util.Const
import com.brabevex.android.widget.TopBar
import com.brabevex.android.widget.TopBarClickListener

/**
 * Both the State objects and their values may be null, and a missing State is treated like a null
 * value.
 */
class PdpStickyTopBar(
    private val pinCode: State<Int?>?,
    private val cartState: State<CartScreenData?>?,
    private val fragment: PdpMainFragment
) {
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) = with(stickyHeader) {
        TopBar(
            clickListener = object : TopBarClickListener {
                // Each handler checks the host at click time, so if the fragment is detached or
                // hosted elsewhere, the click does nothing.
                override fun onSearchClick() {
                    val activity = fragment.activity
                    if (activity is PdpActivity)
                        activity.navigateToSearch()
                }

                override fun onWishlistClick() {
                    val activity = fragment.activity
                    if (activity is PdpActivity)
                        activity.navigateToWishList()
                }

                override fun onCartClick() {
                    val activity = fragment.activity
                    if (activity is PdpActivity)
                        activity.navigateToCart()
                }

                override fun onLocationClick() {
                    val activity = fragment.activity
                    if (activity is PdpActivity)
                        activity.navigateToCitySelection()
                }

                override fun onBackClick() {
                    val activity = fragment.activity
                    if (activity is PdpActivity)
                        activity.onBackPressed()
                }

            },
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            location = pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
            cartCount = ((cartState?.value?.buyData?.numberOfCartItems?:0) + (cartState?.value?.rentData?.numberOfCartItems?:0)),
            screenName = "Product Detail Page",
            isBackAvailable = true
        )
    }
}
