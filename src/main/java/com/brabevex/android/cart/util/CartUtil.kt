/*
 * Runs checkout from the cart screen. proceedToPayment first syncs WhatsApp consent, then stops on
 * a loading or missing cart, on out-of-stock items, or on a failed minimum-order check. Otherwise
 * it asks the view model to create a payment. On success it writes the payment id, city and pin
 * code into PaymentModule, attaches a listener and launches the module, and the listener later
 * opens the cart or order status screens. The two helpers below serve the out-of-stock branch.
 */
package com.brabevex.android.cart.util

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager

import com.brabevex.android.AgoraApplication
import com.brabevex.android.cart.CartActivity
import com.brabevex.android.cart.CartBuyData
import com.brabevex.android.cart.CartRentData
import com.brabevex.android.cart.MovDialogData
import com.brabevex.android.cart.OrderStatusActivity
import com.brabevex.android.cart.mapper.toOrderSummaryScreenData
import com.brabevex.android.cart.screens.CartOosBottomSheetDialog
import com.brabevex.android.cart.viewmodel.CartViewModel
import com.brabevex.android.component.AgoraSnackBar
import com.brabevex.android.component.SnackBarType
import com.brabevex.android.network.Furlink
import com.brabevex.android.network.cart.CartDataDto
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentRequestBody
import com.brabevex.android.network.whatsapp_consent.WhatsappConsentUserConsent
import com.brabevex.android.ui.UiState
import com.brabevex.android.util.Const
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittiePaymentListener

object CartUtil {
    fun proceedToPayment(
        cartSummaryData: UiState<CartDataDto>?,
        activity: CartActivity,
        isWhatsappConsentGranted: Boolean,
        gstinValue: String,
        isAutoPaySelected: Boolean? = null,
        viewModel: CartViewModel,
        localViewRef: View,
        fragmentManager: FragmentManager,
        movDialogContent: MutableState<MovDialogData?>,
    ) {
        // If the application is not an AgoraApplication, city, pin code and user are all null, and
        // the defaults further down are used.
        val appState = (Furlink.application as? AgoraApplication)?.appState
        val mCityId = appState?.cityId
        val pinCode = appState?.pinCode
        val mUserDetails = appState?.user
        val wcg = mUserDetails?.value?.whatsappConsentStatus ?: false
        // Consent is sent only when it is granted now and not already stored, so a revoke is never
        // sent from here. For example, stored false and granted true sends an update, while stored
        // true and granted false sends nothing.
        if (isWhatsappConsentGranted != wcg && isWhatsappConsentGranted) {
            viewModel.updateWhatsappConsent(
                WhatsappConsentRequestBody(WhatsappConsentUserConsent(isWhatsappConsentGranted)),
                Furlink.cartNetworkDataSource,
            )
        }

        // No payment starts while the cart summary is still loading. Other states without cart
        // data also stop here.
        if (cartSummaryData is UiState.Loading) return
        else {
            val data = (cartSummaryData as? UiState.Success)?.data ?: return
            // A cart without an id cannot be paid for, so checkout stops silently.
            val cartId = data.cart?.id?.toString() ?: return
            val orderSummaryData = data?.cart?.toOrderSummaryScreenData()

            // The checks use == false, so a null summary or null flag counts as passing and goes
            // on to payment.
            if (orderSummaryData?.canCheckout == false) {
                // Any out-of-stock permalink opens the bottom sheet. Otherwise the server's error
                // message, or the fallback text, is shown in a failure snackbar.
                val oosItemPermalinks = getPermalinksOfOosItems(orderSummaryData.buyData, orderSummaryData.rentData)
                if (oosItemPermalinks.isNotEmpty())
                    showCartOosBottomSheet("Order Summary", fragmentManager)
                else
                    AgoraSnackBar.make(SnackBarType.FAILURE,
                        orderSummaryData.errorMessage ?: "Something went sideways",
                        -1, 100f)
                        .show(localViewRef)
                // Returning here ensures that no payment is created while checkout is blocked.
                return
            }

            if (orderSummaryData?.hasPassedMov == false) {
                // Payment halts and the dialog data is published through the shared state for the
                // caller to observe.
                movDialogContent.value = orderSummaryData.movDialogData
                return
            }
            // City falls back to "1" and pin code to the constant. The same fallbacks are repeated
            // for PaymentModule so both requests agree.
            viewModel.createPayment(
                Furlink.cartNetworkDataSource,
                cityId = mCityId?.value?.toString() ?: "1",
                pinCode = pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE,
                cartId = cartId,
                gstin = gstinValue,
                isAutoPaySelected = isAutoPaySelected,
                onSuccess = { paymentId ->
                    PaymentModule.apply {
                        this.paymentId = paymentId.toString()
                        this.cityId = mCityId?.value?.toString() ?: "1"
                        this.pinCode = pinCode?.value?.toString() ?: Const.DEFAULT_PIN_CODE
                        // The listener is set before launch(1) so that payment callbacks reach it.
                        paymentListener = object : VittiePaymentListener {
                            override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
                                // The cart screen is always started first. The order status screen
                                // is started on top of it, and this activity is finished, only
                                // when a payment id came back.
                                val cartPageIntent =
                                    Intent(activity, CartActivity::class.java)
                                activity.startActivity(cartPageIntent)

                                if (brabevexPaymentId.isNotEmpty()) {
                                    val intent =
                                        Intent(activity, OrderStatusActivity::class.java)
                                    intent.putExtra("payment-id", brabevexPaymentId)
                                    activity.startActivity(intent)

                                    activity.finish()
                                }
                            }

                            // On failure, the order status screen opens even if the id is empty,
                            // and this activity is always finished.
                            override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
                                val intent =
                                    Intent(activity, OrderStatusActivity::class.java)
                                intent.putExtra("payment-id", brabevexPaymentId)
                                activity.startActivity(intent)

                                activity.finish()
                            }
                        }
                    }
                    PaymentModule.launch(1)
                },
                onFailure = { message ->
                    Toast.makeText(
                        activity,
                        message,
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            )

        }
    }

    fun getPermalinksOfOosItems(mCartBuyData: CartBuyData?, mCartRentData: CartRentData?): List<String> {
        // Null cart data or a null item list yields an empty list.
        val buyDataPermalinks = mCartBuyData?.cartItems?.filter { it.isOutOfStock }?.map { it.permalink } ?: listOf()
        val rentDataPermalinks = mCartRentData?.cartItems?.filter { it.isOutOfStock }?.map { it.permalink } ?: listOf()
        // union drops duplicates, so buy [a, b] with rent [b] gives [a, b].
        return buyDataPermalinks.union(rentDataPermalinks).toList()
    }

    fun showCartOosBottomSheet(source: String, supportFragmentManager: FragmentManager) {
        CartOosBottomSheetDialog()
            .apply {
                // The source label reaches the dialog as the "sourceScreen" argument, and the
                // dialog is shown under the tag "CartOosDialogFragment".
                arguments = Bundle().apply {
                    putString("sourceScreen", source)
                }
            }
            .show(supportFragmentManager, "CartOosDialogFragment")
    }

}
