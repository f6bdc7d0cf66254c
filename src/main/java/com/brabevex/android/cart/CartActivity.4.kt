package com.brabevex.android.cart

import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.common.ui.util.EventsConstants
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.network.cart.CartDataDto

@AppDeepLink(value = ["cart", "my/offers", "cart/summary"])
@WebDeepLink(value = ["cart", "my/offers", "cart/summary"])
class CartActivity : AppCompatActivity() {

    // Builds the line-of-product and vertical attributes for events from the cart contents.
    private fun getExtraAttributesForEvents(cartData: CartDataDto?): EventsConstants.ExtraAttributes {
        if (cartData == null) {
            // Null cart data gives an empty map, whereas an empty cart maps both keys to null.
            return EventsConstants.ExtraAttributes(HashMap())
        }

        var lineOfProduct: String? = null
        var vertical: String? = null

        val hasBuyNewCartItems = cartData.cart?.buyCart?.buyCartItems?.any { it?.lineOfProduct == "BUY_NEW" } == true
        val hasBuyRefCartItems = cartData.cart?.buyCart?.buyCartItems?.any { it?.lineOfProduct == "BUY_REFURBISHED" } == true
        if (hasBuyNewCartItems && hasBuyRefCartItems) lineOfProduct = "BUY_NEW,BUY_REFURBISHED"
        else if (hasBuyNewCartItems) lineOfProduct = "BUY_NEW"
        else if (hasBuyRefCartItems) lineOfProduct = "BUY_REFURBISHED"

        val hasRentCartItems = cartData.cart?.rentCart?.rentalCartItems?.isNotEmpty() == true
        // Rental items append lowercase "rent" after a buy value, e.g. "BUY_NEW,rent", but give
        // "RENT" when no buy value was set.
        if (hasRentCartItems) lineOfProduct = lineOfProduct?.let { "$it,rent" } ?: "RENT"

        // Any buy item counts here, so buy items with neither BUY line of product give vertical
        // "buy" while lineofproduct stays null.
        val hasBuyCartItems = cartData.cart?.buyCart?.buyCartItems?.isNotEmpty() == true
        vertical = if (hasBuyCartItems && hasRentCartItems) "buy,rent"
        else if (hasBuyCartItems) "buy"
        else if (hasRentCartItems) "rent"
        else null

        return EventsConstants.ExtraAttributes(hashMapOf("lineofproduct" to lineOfProduct, "vertical" to vertical))
    }
}
