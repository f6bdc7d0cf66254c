package com.brabevex.android.guestcheckout

/** The steps of the guest checkout (fragment tags) and its way out to the older payment screen. */
object GuestCheckoutNavigation {
    const val addressFragmentTag = "guest_address"
    const val paymentFragmentTag = "guest_payment"
    const val openPayment = "open_payment"
}
