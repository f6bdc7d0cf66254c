package com.brabevex.android.home

import com.brabevex.android.widget.TopBarClickListener

/**
 * Top bar clicks of the listing screen, each handed to the activity's own navigation.
 */
internal class PlpTopBarClick(private val activity: PlpActivity) : TopBarClickListener {
    override fun onBackClick() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onLocationClick() {
        activity.navigateToCitySelection()
    }

    override fun onSearchClick() {
        activity.navigateToSearch()
    }

    override fun onWishlistClick() {
        activity.navigateToWishList()
    }

    override fun onCartClick() {
        activity.navigateToCart()
    }
}
