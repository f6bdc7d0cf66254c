package com.brabevex.zenith.checkout.screen

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.checkout.CheckoutViewModel

/** Fires [CheckoutViewModel.getAddress] (and
 *  [CheckoutViewModel.getDeliveryAddress] if a delivery address
 *  id other than -1 is given). */
internal fun fetchCheckoutAddress(viewModel: CheckoutViewModel, deliveryAddressId: Int?) {
    // The address list is always fetched; the delivery address only for a non-null id other than
    // -1, the same rule CheckoutPaymentAction uses.
    viewModel.getAddress(ZenithNetLink.checkoutDataSource)
    if (deliveryAddressId != null && deliveryAddressId != -1) {
        viewModel.getDeliveryAddress(
            ZenithNetLink.checkoutDataSource,
            deliveryAddressId.toString(),
        )
    }
}
