package com.brabevex.zenith.checkout.screen

import com.brabevex.android.zenith.network.ZenithNetLink
import com.brabevex.zenith.checkout.CheckoutViewModel

/** Loads the checkout data of type "VAS" for the given city
 *  plan through [CheckoutViewModel.getCheckout]. */
internal fun fetchCheckoutVas(viewModel: CheckoutViewModel, cityPlanId: Int) {
    // The city plan id is sent as a string, with the fixed checkout type "VAS".
    viewModel.getCheckout(
        ZenithNetLink.checkoutDataSource,
        cityPlanId.toString(),
        "VAS",
    )
}
