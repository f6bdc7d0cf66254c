package com.brabevex.android.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.State
import com.brabevex.android.AgoraApplication
import com.brabevex.android.address.AddressModule
import com.brabevex.android.address.listener.AddressListener
import com.brabevex.android.cart.mapper.toCartScreenData
import com.brabevex.android.cart.model.CartScreen
import com.brabevex.android.cart.screens.CartOosBottomSheetDialog
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.deeplink.AppDeepLink
import com.brabevex.android.deeplink.WebDeepLink
import com.brabevex.android.events.Events
import com.brabevex.android.login.ui.activity.LoginV2Activity
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.ProductTile5Dto
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.android.util.Preferences
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job

@AppDeepLink(["cart", "my/offers", "cart/summary"])
@WebDeepLink(["cart", "my/offers", "cart/summary"])
class CartActivity : AppCompatActivity() {

    private var toastJob: Job? = null

    fun onCartProceedClick(
        localViewReference: View,
        cartData: UiState<CartDataDto>,
        updateMovDialogContent: (MovDialogData?) -> Unit,
        updateMinTenureDialogContent: (MinTenureDialogData?) -> Unit,
        skipMinTenurePopup: Boolean = false,
    ) {
        // This runs before the login check, so the checkout event is logged even for logged-out
        // users, with null when cartData is not Success.
        logCheckoutEvent((cartData as? UiState.Success<CartDataDto>))
        
        /*
        * Is user loggedIn?
        * if no - redirect to login
        * else {
        * Is checkout enabled ?
        * if yes {
        * Has passed Mov?
        * if yes {
        * Show Min Tenure Popup if needed, else launch address flow
        * } else {
        * Show Mov Popup
        * }
        * } else {
        * if has OOS products {
        * show OOS bottom sheet
        * } else {
        * Show Snackbar
        * }
        * }
        * }
        * */
        if (Preferences.getLoggedInUser() != null) {
            val mCartDto = (cartData as? UiState.Success<CartDataDto>)?.data?.cart
            val mCartScreenData = mCartDto?.toCartScreenData()
            // A non-Success cartData leaves mCartScreenData null, and null == false is false, so
            // the flow skips this branch and reaches AddressModule.launch with a null cartId and
            // no Mov or min-tenure popup.
            if (mCartScreenData?.canCheckout == false) {
                val mOosList = getPermalinksOfOosItems(mCartScreenData.buyData, mCartScreenData.rentData)
                // With canCheckout false, out-of-stock items take priority over the server error
                // message.
                if (mOosList.isNotEmpty()) {
                    showCartOosBottomSheet("Cart Page")
                } else {
                    // Used when the server sends no errorMessage.
                    val message = mCartScreenData.errorMessage ?: "Something went sideways"
                    AgoraSnackBar.make(SnackBarType.FAILURE, message, Snackbar.LENGTH_SHORT, 100f).show(localViewReference)
                }
            } else {
                // Mov is checked before min tenure, so a cart that fails both shows only the Mov
                // dialog. skipMinTenurePopup lets a caller re-enter past the min-tenure popup and
                // go straight to the address flow.
                if (mCartScreenData?.uiConfigurations?.hasPassedMov == false) {
                    if (mCartScreenData?.uiConfigurations?.hasPassedMov == false) {
                        // The callback runs only when movDialogData is non-null; otherwise the tap
                        // does nothing.
                        mCartScreenData?.uiConfigurations?.movDialogData?.let {
                            updateMovDialogContent.invoke(
                                mCartScreenData?.uiConfigurations?.movDialogData
                            )
                        }
                    }
                } else if (mCartScreenData?.uiConfigurations?.shouldShowMinTenurePopup == true &&
                    !skipMinTenurePopup
                ) {
                    if (mCartScreenData?.uiConfigurations?.shouldShowMinTenurePopup == true) {
                        // The callback runs only when minTenureDialogData is non-null; otherwise
                        // the tap does nothing.
                        mCartScreenData?.uiConfigurations?.minTenureDialogData?.let {
                            updateMinTenureDialogContent.invoke(
                                mCartScreenData?.uiConfigurations?.minTenureDialogData
                            )
                        }
                    }
                } else {
                    AddressModule.launch(
                        this@CartActivity,
                        1,
                        object : AddressListener {
                            // Selecting or creating an address does not navigate; only
                            // onAddressFlowCompletionSuccess does.
                            override fun onAddressIdCreationOrSelectionSuccess(
                                addressId: Int,
                                address: String,
                                cityId: Int,
                                pincode: Int,
                            ) {
                            }

                            override fun onAddressFlowCompletionSuccess() {
                                // This starts a new CartActivity on top of this one, opened on the
                                // summary route through the CART_ROUTE extra.
                                val intent = Intent(this@CartActivity, CartActivity::class.java)
                                intent.putExtra("CART_ROUTE", CartScreen.SummaryScreen.route)
                                startActivity(intent)
                            }

                            override fun onAddressIdCreationFailure() {
                                Toast.makeText(this@CartActivity, "Something went sideways", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        },
                        cartId = (cartData as? UiState.Success<CartDataDto>)?.data?.cart?.id?.toString(),
                        extraAttributes = getExtraAttributesForEvents((cartData as? UiState.Success<CartDataDto>)?.data),
                    )

                }
            }
        } else {
            // Not logged in: opens login for a result under request code 1234, and no checkout
            // step runs in this call.
            val loginIntent = Intent(this, LoginV2Activity::class.java)
            startActivityForResult(
                loginIntent,
                1234,
            )
        }
    }

    fun getPermalinksOfOosItems(
        mCartBuyData: CartBuyData?,
        mCartRentData: CartRentData?,
    ): List<String> {
        // cart buy items
        val buyItemsOosList = mCartBuyData?.cartItems?.filter { it.isOutOfStock }?.map {
            // A null cart data or cartItems list counts as having no out-of-stock items.
            it.permalink
        } ?: mutableListOf()

        // rent cart items
        val rentItemsOosList = mCartRentData?.cartItems?.filter { it.isOutOfStock }?.map {
            it.permalink
        } ?: mutableListOf()

        // union removes duplicates, so a permalink in both carts, or twice in one, appears once.
        // Buy items come first, then rent-only ones.
        return (buyItemsOosList union rentItemsOosList).toList()
    }

    fun showCartOosBottomSheet(source: String?) {
        val cartOosFragment = CartOosBottomSheetDialog()
        cartOosFragment.arguments = Bundle().apply {
            putString("sourceScreen", source)
        }
        cartOosFragment.show(supportFragmentManager, "CartOosDialogFragment")
    }

    fun logMovEvents(eventName: String, screenName: String) {
        Events.sendEvent(
            this@CartActivity,
            screenName,
            eventName,
            hashMapOf(),
        )
    }

    fun showOfferAppliedDialog(
        cartType: String,
        cart: State<UiState<CartDataDto>>,
        couponCode: String?,
    ): OfferAppliedData? {
        // This guard makes the Success casts in both branches below safe.
        if (cart.value !is UiState.Success) return null
        // Returns null for any cartType other than "BUY" or "RENTAL", or when the applied coupon
        // has no savings displayValue.
        return when (cartType) {
            "BUY" -> {
                (cart.value as UiState.Success<CartDataDto>).data?.cart?.buyCart?.appliedCoupon?.appliedCouponSavings?.displayValue?.let {
                    // A null couponCode is rendered inside the quotes as the text null.
                    OfferAppliedData(
                        "\"$couponCode\" Applied",
                        it,
                    )
                }
            }

            "RENTAL" -> {
                (cart.value as UiState.Success<CartDataDto>).data?.cart?.rentCart?.appliedCoupon?.appliedCouponSavings?.displayValue?.let {
                    OfferAppliedData(
                        "\"$couponCode\" Applied",
                        it,
                    )
                }
            }

            else -> null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        toastJob?.cancel()
    }

    fun addToCartFromAddOns(
        productTile: String?,
        data: Any?,
        widgetName: String
    ) {

        // Any other tile type, or data that is not ProductTile5Dto, is ignored without feedback.
        if (productTile == "PRODUCT_TILE_5" && data is ProductTile5Dto) {
            // Fallback ids apply when application is not AgoraApplication or a state value is
            // null.
            val mAppState = (application as? AgoraApplication)?.appState
            // The event price is monthlyRental for rent products and basePrice for others.
            viewModel.addToCartFromAddOns(
                mCartNetworkDataSource = Furlink.getCartNetworkDataSource(),
                cityId = mAppState?.cityId?.value?.toString() ?: "1",
                pinCode = mAppState?.pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                mCartId = mAppState?.cartDto?.value?.id ?: -1,
                mProductId = data.id?.toInt() ?: -1,
                mPriceId = if (data.lineOfProduct == Const.ProductGroup.RENT.value) 12 else null,
                mAppState = mAppState,
                onAddToCartSuccess = {
                    // send events
                    val price =
                        if (data.lineOfProduct == Const.ProductGroup.RENT.value) data.pricing?.monthlyRental?.value else data.pricing?.basePrice?.value
                    val discount = data.pricing?.discount?.value
                    val strikePrice = data.pricing?.strikePrice?.value
                    Events.sendEvent(
                        this,
                        screen = "Cart Page",
                        event = "Product Added to Cart",
                        properties = hashMapOf(
                            "product_id" to data.id,
                            "lineofproduct" to data.lineOfProduct,
                            "final_price" to price,
                            "discount_ratio" to discount,
                            "strike_price" to strikePrice,
                            "widget_name" to widgetName,
                        )
                    )
                }
            )
        }
    }
}
