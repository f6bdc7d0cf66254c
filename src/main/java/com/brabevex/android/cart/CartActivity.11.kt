package com.brabevex.android.cart

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.home.LineOfProduct
import com.brabevex.android.home.toLineOfProductEnum
import com.brabevex.android.home.fragment.CitySelectionFragment
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.util.Preferences
import com.brabevex.android.wishlist.ui.WishListActivity

/**
 * App and web deep links share the same three paths, and all of them open this screen.
 */
@AppDeepLink(["cart", "my/offers", "cart/summary"])
@WebDeepLink(["cart", "my/offers", "cart/summary"])
class CartActivity : AppCompatActivity() {
    fun logEvent(cartData: CartDataDto?) {
        // Without cart data no "Cart Viewed" event is sent at all.
        cartData ?: return
        val flexiAddedProducts = arrayListOf<String>()
        val fcpAddedProducts = arrayListOf<String>()
        // An item with both services goes into both lists. Ids are kept per item, so the same
        // product id can appear more than once across the buy and rent carts.
        cartData.cart?.buyCart?.buyCartItems?.forEach { cartItem ->
            if (cartItem?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                cartItem.product?.id?.let(fcpAddedProducts::add)
            }
            if (cartItem?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                cartItem.product?.id?.let(flexiAddedProducts::add)
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach { cartItem ->
            if (cartItem?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true) {
                cartItem.product?.id?.let(fcpAddedProducts::add)
            }
            if (cartItem?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true) {
                cartItem.product?.id?.let(flexiAddedProducts::add)
            }
        }
        // The status is "empty_cart" only when both item lists are present and empty. If either
        // list is null, the cart counts as having products.
        val status = if (cartData.cart?.rentCart?.rentalCartItems?.isEmpty() == true && cartData.cart?.buyCart?.buyCartItems?.isEmpty() == true) {
            "empty_cart"
        } else {
            "products_in_cart"
        }

        // This is a set, so each line of product is reported once however many items share it. It
        // is sent as a comma-separated string.
        val lineOfProducts = mutableSetOf<String>()
        cartData.cart?.buyCart?.buyCartItems?.forEach {
            if (it?.lineOfProduct != null) {
                lineOfProducts.add(it.lineOfProduct!!)
            }
        }
        cartData.cart?.rentCart?.rentalCartItems?.forEach {
            if (it?.lineOfProduct != null) {
                lineOfProducts.add(it.lineOfProduct!!)
            }
        }

        // <editor-fold defaultstate="collapsed" desc="Buy New Prepared Data">
        val buyNewProducts = cartData.cart?.buyCart?.buyCartItems?.filter { it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_NEW }
        // This is a subset of the buy-new items, so its size is never larger than the buy-new
        // count.
        val buyNewOOSProducts = buyNewProducts?.filter { it?.isOutOfStock == true }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Buy Refurbished Prepared Data">
        val buyRefurbished = cartData.cart?.buyCart?.buyCartItems?.filter { it?.lineOfProduct?.toLineOfProductEnum() == LineOfProduct.BUY_REFURBISHED }
        val buyRefurbishedOOS = buyRefurbished?.filter { it?.isOutOfStock == true }
        // </editor-fold>

        Events.sendEvent(
            this@CartActivity,
            "Cart Page",
            "Cart Viewed",
            hashMapOf(
                "lineofproduct" to lineOfProducts.joinToString(),
                "total_cart_value" to cartData.cart?.total?.value,
                "rent_cart_value" to cartData.cart?.rentCart?.total?.value,
                "rent_products" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.joinToString { it?.product?.id ?: "" },
                "no_of_rent_oos_products" to (cartData.cart?.rentCart?.rentalCartItems?.filter { it?.isOutOfStock == true }?.size ?: 0),
                "rent_oos_products" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.filter { it?.isOutOfStock == true }?.joinToString { it?.product?.id ?: "" },
                "buy_cart_value" to cartData.cart?.buyCart?.total?.value,
                "buy_new_products" to if (buyNewProducts.isNullOrEmpty()) null else buyNewProducts.joinToString { it?.product?.id ?: "" },
                "no_of_buy_new_oos_products" to (buyNewOOSProducts?.size ?: 0),
                "buy_new_oos_products" to if (buyNewOOSProducts.isNullOrEmpty()) null else buyNewOOSProducts.joinToString { it?.product?.id ?: "" },
                "buy_refurb_products" to if (buyRefurbished.isNullOrEmpty()) null else buyRefurbished.joinToString { it?.product?.id ?: "" },
                "no_of_buy_refurb_oos_products" to (buyRefurbishedOOS?.size ?: 0),
                "buy_refurb_oos_products" to if (buyRefurbishedOOS.isNullOrEmpty()) null else buyRefurbishedOOS.joinToString { it?.product?.id ?: "" },
                "cart_status" to status,
                "flexi_added_products" to if (flexiAddedProducts.isNotEmpty()) flexiAddedProducts.joinToString() else null,
                "flexi_added_products_qty" to flexiAddedProducts.size,
                "fcp_added_products" to if (fcpAddedProducts.isNotEmpty()) fcpAddedProducts.joinToString() else null,
                "fcp_added_products_qty" to fcpAddedProducts.size,
                "ncemi_displayed" to (cartData.cart?.emiEligibility?.isEligible == true ?: false),
                "tenure_selected" to if (cartData.cart?.rentCart?.rentalCartItems.isNullOrEmpty()) null else cartData.cart?.rentCart?.rentalCartItems?.map {
                    // This is the mean of the non-null tenures. If every tenure is null, average()
                    // of the empty list gives NaN rather than null.
                    it?.tenure
                }?.filterNotNull()?.average()
            ),
            true
        )
    }

    fun showCities() {
        CitySelectionFragment().show(supportFragmentManager, "CitySelectionFragment")
    }

    fun navigateToWishList() {
        // The wishlist opens only for a logged-in user. Anyone else is sent to login.
        if (Preferences.getLoggedInUser() != null) {
            startActivity(Intent(this, WishListActivity::class.java))
        } else {
            navigateToLoginScreen()
        }
    }

    private fun navigateToLoginScreen() {
        val intent = Intent(this, LoginV2Activity::class.java)
        // Clearing the task removes this activity and the rest of the back stack, so Back from
        // login does not return to the cart.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }
}
