package com.brabevex.zenith.checkout.screen

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.brabevex.android.network.address.AddressDataDto
import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.android.zenith.network.catalogue.CartResponse
import com.brabevex.android.zenith.network.subscription.SubscriptionAddressResponse
import com.brabevex.zenith.ZenState
import com.brabevex.zenith.checkout.CheckoutViewModel
import com.brabevex.zenith.helper.EventHelper
import com.brabevex.zenith.ui.UiState
import com.brabevex.zenith.util.Const

/** Payment action. Resolves the delivery address id, records
 *  the subscription event, and dispatches
 *  `viewModel.createPayment` with a [PaymentIdHandler] that
 *  handles the created payment id. */
internal class CheckoutPaymentAction(
    private val addresses: AddressDataDto?,
    private val deliveryAddressId: Int?,
    private val deliveryAddressData: State<UiState<SubscriptionAddressResponse>?>,
    private val isScreenLoading: MutableState<Boolean>,
    private val selectedAddressId: MutableState<Int?>,
    private val cartStateData: State<UiState<CartResponse>?>,
    private val viewModel: CheckoutViewModel,
    private val cityPlanId: Int,
    private val subscriptionPlanId: Int?,
    private val onPaymentSuccess: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // Set true before the address is resolved; PaymentIdHandler sets it back to false once the
        // payment is created, or it is reset here when no address id is found.
        isScreenLoading.value = true
        // -1 means no explicit selection: use the default address, then the first delivery
        // address, else null.
        val finalAddressId = if (selectedAddressId.value == -1) {
            addresses?.defaultAddress?.id
                ?: addresses?.deliveryAddresses?.getOrNull(0)?.id
        } else {
            selectedAddressId.value
        }
        // Without a pick by the user, a given delivery address id (not null, not -1) takes
        // precedence; its id is read only from a Success state, so it is null while loading or on
        // any other state.
        val addressToUse = if (selectedAddressId.value == -1 && deliveryAddressId != null && deliveryAddressId != -1) {
            (deliveryAddressData.value as? UiState.Success)?.data?.deliveryAddress?.id
        } else {
            finalAddressId
        }
        // With no address id, no event is recorded and no payment is created.
        if (addressToUse != null) {
            EventHelper.subscriptionInitiated(
                (cartStateData.value as? UiState.Success)?.data?.paymentParticulars?.totalAmountDue?.value,
                (cartStateData.value as? UiState.Success)?.data?.cityPlan?.tenureInMonths
            )
            // City and pin code fall back to 1 and Const.DEFAULT_PIN_CODE_INT when ZenState holds
            // none.
            viewModel.createPayment(
                ZenithNetLink.checkoutDataSource,
                cityPlanId,
                ZenState.cityId.value ?: 1,
                ZenState.pincode.value ?: Const.DEFAULT_PIN_CODE_INT,
                subscriptionPlanId,
                addressToUse,
                PaymentIdHandler(onPaymentSuccess, isScreenLoading),
            )
        } else {
            isScreenLoading.value = false
        }
    }
}
