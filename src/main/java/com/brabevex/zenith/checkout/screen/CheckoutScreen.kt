/*
 * Shows the checkout screen inside the app scaffold and theme. It resolves a city plan id from the
 * arguments or the signed-in user, and keeps two state holders across recompositions. It passes
 * the ids, state and context down to CheckoutScreenContent, and sends the scaffold's back tap to
 * the caller's callback.
 */
package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutDirection
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.ui.ZenithTheme
import com.brabevex.zenith.ui.component.ScaffoldListener
import com.brabevex.zenith.ui.component.ZenithScaffold

@Composable
fun CheckoutScreen(
    modifier: Modifier = Modifier,
    onNavigate: (CheckoutDirection, Any) -> Unit,
    viewModel: CheckoutViewModel,
    renewalCityPlanId: Int?,
    subscriptionPlanId: Int?,
    deliveryAddressId: Int?,
    onBackClick: () -> Unit,
    onPaymentSuccess : (paymentId: String) -> Unit
) {
    // Use remember to keep track of these values across recompositions
    val refreshToggle = remember { mutableStateOf(false) }
    // The selected address starts at -1, not null. It is handed to the content as a MutableState
    // so the content can read and change it.
    val selectedAddressId = remember { mutableStateOf<Int?>(-1) }

    // Get city plan ID from parameters or ZenState
    val cityPlanId = renewalCityPlanId ?: ZenState.zenithUser.value?.unlmtd?.lastSelectedPlanId ?: -1

    // The context is read here, inside composition, and passed down as a plain value.
    val context = LocalContext.current

    // The scaffold's city label is the string form of the current pincode value in ZenState.
    ZenithScaffold(
        object : ScaffoldListener {
            override fun onBackClick() {
                // Inside this object, onBackClick as a value resolves to the function parameter
                // and not to this override, so the call goes to the caller's lambda without
                // recursing.
                onBackClick.invoke()
            }

            // Title and chat taps do nothing on this screen.
            override fun onTitleClick() {
            }

            override fun onChatClick() {
            }
        },
        currentCityName = ZenState.pincode.value.toString()
    ) {
        ZenithTheme {
            // cityPlanId comes from renewalCityPlanId first, then the user's lastSelectedPlanId,
            // then -1. For example, a null renewal id with no user gives -1.
            CheckoutScreenContent(
                viewModel = viewModel,
                refreshToggle = refreshToggle,
                cityPlanId = cityPlanId,
                deliveryAddressId = deliveryAddressId,
                subscriptionPlanId = subscriptionPlanId,
                context = context,
                renewalCityPlanId = renewalCityPlanId,
                modifier = modifier,
                selectedAddressId = selectedAddressId,
                onPaymentSuccess = onPaymentSuccess
            )
        }
    }
}

private fun updateSelectedVas(data: CartResponse) {

}
