package com.brabevex.android.cart

import android.content.Intent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavHostController
import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const

@AppDeepLink(
    [
        "cart",
        "my/offers",
        "cart/summary"
    ]
)

@WebDeepLink(
    [
        "cart",
        "my/offers",
        "cart/summary"
    ]
)
class CartActivity : AppCompatActivity() {

    val viewModel: CartViewModel by viewModels()
    lateinit var  navController : NavHostController
    private lateinit var routeFromIntent : String
    var newlyNavigated = false
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        newlyNavigated=true
        // A missing extra becomes an empty string, which skips the navigation step below.
        routeFromIntent = intent?.getStringExtra("CART_ROUTE") ?: ""
        val app = application as? AgoraApplication
        val appState = app?.getAppState()
        val networkdatasource = Furlink.getCartNetworkDataSource()
        // The cart is fetched again on every new intent. City "1" and the default pin code are
        // used when the application or its state value is absent.
        viewModel.getCartData(
            networkdatasource,
            appState?.cityId?.value?.toString() ?: "1",
            appState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
        )
        if(routeFromIntent.isNotEmpty()){
            // A route that cannot be navigated to, or a navController not yet assigned, throws
            // here; the exception is printed rather than rethrown, so the activity keeps running.
            try {
                navController.navigate(routeFromIntent){
                    // Only the main-screen route calls popUpToTop; every other route is navigated
                    // to without it.
                    if(routeFromIntent == CartScreen.MainScreen.route)
                        popUpToTop(navController)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }
        }

    }
    fun logOnProceedClicked(response: UiState<CartDataDto>?){

        // Only Success responses send the event; any other state, or a null response, sends
        // nothing.
        if(response is UiState.Success){

            response.data?.let { data ->

                val fcpProducts = arrayListOf<String>()
                val flexiCareProducts = arrayListOf<String>()

                data.cart?.buyCart?.buyCartItems?.forEach {
                    // The "== true" skips null items and maps. An item with both services is added
                    // to both lists.
                    if(it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true){
                        it.product?.id?.let { id ->
                            fcpProducts.add(id)
                        }
                    }
                    if(it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true){
                        it.product?.id?.let { id ->
                            flexiCareProducts.add(id)
                        }
                    }
                }

                data.cart?.rentCart?.rentalCartItems?.forEach {
                    if(it?.valueAddedServices?.containsKey("BRABEVEX_CARE_PROGRAM") == true){
                        it.product?.id?.let { id ->
                            fcpProducts.add(id)
                        }
                    }

                    if(it?.valueAddedServices?.containsKey("FLEXI_CANCELLATION") == true){
                        it.product?.id?.let { id ->
                            flexiCareProducts.add(id)
                        }
                    }
                }

                // The LinkedHashSet removes repeats and keeps first-seen order, buy items before
                // rent items. For example, lines A, B, A are sent as "A, B".
                var lob = LinkedHashSet<String>()
                data.cart?.buyCart?.buyCartItems?.forEach {
                    it?.lineOfProduct?.let { lob.add(it) }
                }
                data.cart?.rentCart?.rentalCartItems?.forEach {
                    it?.lineOfProduct?.let { lob.add(it) }
                }

                val lineOfProduct = lob.joinToString()
                Events.sendEvent(
                    this@CartActivity, "Order Summary", "Proceed to Payment",
                    hashMapOf(
                            "lineofproduct" to lineOfProduct,
                        "total_cart_value" to data.cart?.total?.value,
                        "buy_cart_value" to data.cart?.buyCart?.total?.value,
                        "rent_cart_value" to data.cart?.rentCart?.total?.value,
                        "rent_products" to data.cart?.rentCart?.rentalCartItems?.takeIf {
                            it.isNotEmpty()
                        }?.joinToString {
                            it?.product?.id.orEmpty()
                        },
                        "buy_products" to data.cart?.buyCart?.buyCartItems?.takeIf {
                            it.isNotEmpty()
                        }?.joinToString { it?.product?.id.orEmpty() },
                            "flexi_added_products" to flexiCareProducts.takeIf {
                                it.isNotEmpty()
                            }?.joinToString(),
                            "flexi_added_products_qty" to flexiCareProducts.size,
                        "fcp_added_products" to fcpProducts.takeIf {
                            it.isNotEmpty()
                        }?.joinToString(),
                            "fcp_added_products_qty" to fcpProducts.size,
                        "buy_offer_config" to data.cart?.buyCart?.appliedCoupon?.appliedCouponCode,
                        "rent_offer_config" to data.cart?.rentCart?.appliedCoupon?.appliedCouponCode
                    )
                )
            }
        }
    }
}
