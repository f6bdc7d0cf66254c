/*
 * Runs the checkout Compose flow and, when opened from a payment deep link, starts a payment
 * before it shows that payment's status. onCreate reads optional plan and address ids from intent
 * extras and picks the loader or vas start route. It then hands the view model and one direction
 * callback to CheckoutNavHost. On a fresh start with a link containing /my/payment, doPayment
 * fills PaymentModule from the link and ZenState, registers a listener, then launches it, and a
 * success navigates to the status route. Screens leave the flow by passing CheckoutDirection
 * values, which the callback maps to activities, host listener calls or finish().
 */
package com.brabevex.zenith.checkout

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import com.brabevex.vittie.PaymentModule
import com.brabevex.vittie.ui.listener.VittiePaymentListener
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.cityselection.CitySelectionActivity
import com.brabevex.zenith.home.HomeActivity
import com.brabevex.zenith.network.Unlmtd
import com.brabevex.zenith.plp.CatalogueActivity
import com.brabevex.zenith.routing.WebViewActivity
import com.brabevex.zenith.util.AddressInitiationScreen
import com.brabevex.zenith.util.Util

/**
 * Name of the deep link query parameter that holds the payment id read by doPayment.
 */
const val KEY_EXTRA_ID = "payment_id"
const val KEY_EXTRA_TENANT = "tenant"

class CheckoutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val vm by viewModels<CheckoutViewModel>()
        Util.setStatusBarColor(window, this)
        setContent {
            // -1 marks an extra that was not passed
            val cityPlanId = if (intent.getIntExtra("checkout_city_plan_id", -1) == -1) null
            else intent.getIntExtra("checkout_city_plan_id", -1)
            val renewalPlanId = if (intent.getIntExtra("renewal_subscription_plan_id", -1) == -1) null
            else intent.getIntExtra("renewal_subscription_plan_id", -1)
            val addressId = if (intent.getIntExtra("delivery_address_id", -1) == -1) null
            else intent.getIntExtra("delivery_address_id", -1)
            val navController = rememberNavController()
            // For example, a link ending in /my/payment?payment_id=42 starts on loader, and a
            // plain launch starts on vas.
            val startDestination = if (isPaymentIntent(intent)) CheckoutDestination.ROUTE_LOADER
            else CheckoutDestination.ROUTE_VAS
            // The null check keeps a recreated activity, such as after rotation, from launching
            // the payment again, and LaunchedEffect(Unit) runs it once per composition.
            if (savedInstanceState == null && isPaymentIntent(intent)) LaunchedEffect(Unit) {
                doPayment(
                    intent = intent,
                    onFailure = { message: String ->
                        Toast.makeText(this@CheckoutActivity, message, Toast.LENGTH_LONG).show()
                    },
                    onSuccess = { paymentId ->
                        navController.navigate("${CheckoutDestination.ROUTE_STATUS.value}/$paymentId")
                    },
                )
            }
            // Keyed on the activity, so screens get the same dispatcher across recompositions, and
            // data is used only by WEB_VIEW.
            val callbacks = remember<(CheckoutDirection, Any?) -> Unit>(this) {
                { direction: CheckoutDirection, data: Any? ->
                    when (direction) {
                        CheckoutDirection.PLP -> navigateToPlp()
                        CheckoutDirection.RENTAL -> finish()
                        // Data that is missing or not a String opens an empty URL.
                        CheckoutDirection.WEB_VIEW -> WebViewActivity.open((data as? String) ?: "", this)
                        CheckoutDirection.LOGIN -> {
                            // With no logged-in user, asks the host to log in and return to home,
                            // then closes, and otherwise reports a logout for the ghost session.
                            if (ZenState.user?.value == null) {
                                Unlmtd.unlmtdEventListener?.onLoginRequest(Uri.parse("brabevex://unlmtd/home"))
                                finish()
                            } else {
                                Unlmtd.unlmtdStateListener?.onLogout(ZenState.ghostSession.value)
                            }
                        }

                        CheckoutDirection.CITY_SELECTION -> {
                            startActivity(Intent(this, CitySelectionActivity::class.java))
                        }

                        CheckoutDirection.CART -> {
                            val cartIntent = Intent(this, CatalogueActivity::class.java)
                            cartIntent.putExtra("route", "cart")
                            startActivity(cartIntent)
                        }

                        CheckoutDirection.PAYMENT -> navigateToPayment()
                        CheckoutDirection.CHAT_BOT -> Unlmtd.startChatBot(this)
                        CheckoutDirection.KYC -> {
                            Unlmtd.unlmtdEventListener?.onKycRequest()
                            finish()
                        }

                        CheckoutDirection.ADDRESS_SELECTION -> {
                            // The callback only reports failure, and a successful selection is not
                            // handled here.
                            Unlmtd.unlmtdEventListener?.onAddressAdditionRequest(
                                AddressInitiationScreen.CART.value
                            ) { selectedId, selectedAddress, _, _ ->
                                if (selectedId == null || selectedAddress == null) {
                                    Toast.makeText(this, "Unable to select address", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }

                        CheckoutDirection.HOME -> {
                            startActivity(Intent(this, HomeActivity::class.java))
                            finish()
                        }
                    }
                }
            }
            CheckoutNavHost(
                this,
                navController,
                startDestination,
                vm,
                cityPlanId,
                renewalPlanId,
                addressId,
                callbacks,
            )
        }
    }

    /**
     * True only when the extra is non-empty and contains /my/payment, and it is read twice during
     * composition, so it must stay free of side effects.
     */
    private fun isPaymentIntent(intent: Intent): Boolean {
        val url = intent.getStringExtra("very-deep-link")
        return !url.isNullOrEmpty() && url.contains("/my/payment")
    }

    private fun doPayment(
        intent: Intent,
        onFailure: (String) -> Unit,
        onSuccess: (String) -> Unit,
    ) {
        // A missing extra or a missing payment_id parameter ends here with onFailure, before any
        // PaymentModule field is set.
        val uri = intent.getStringExtra("very-deep-link")?.let { Uri.parse(it) }
        val paymentId = uri?.getQueryParameter(KEY_EXTRA_ID)
        if (paymentId.isNullOrEmpty()) {
            onFailure("Unable to parse Payment ID")
            return
        }
        PaymentModule.paymentId = paymentId
        // City and pin code fall back to fixed defaults when ZenState holds no value.
        PaymentModule.cityId = ZenState.cityId.value?.toString() ?: "1"
        PaymentModule.pinCode = ZenState.pincode.value?.toString() ?: "560068"
        // The listener and all fields are assigned before launch, which must stay the last call.
        PaymentModule.paymentListener = object : VittiePaymentListener {
            // Results with an empty brabevexPaymentId are dropped, so neither callback fires.
            override fun onPaymentSuccess(id: String, brabevexPaymentId: String) {
                // The status route gets brabevexPaymentId, not id.
                if (brabevexPaymentId.isNotEmpty()) onSuccess(brabevexPaymentId)
            }

            override fun onPaymentFailure(message: String, brabevexPaymentId: String) {
                if (brabevexPaymentId.isNotEmpty()) onFailure(message)
            }
        }
        PaymentModule.launch(2)
    }
}

private fun navigateToPayment() {}

private fun navigateToPlp() {}
