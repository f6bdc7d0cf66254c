/*
 * Contract of six no-argument handlers that a subscription services bottom sheet calls, one per
 * action.
 */
package com.brabevex.android.subscriptions.components

interface SubscriptionServicesBottomSheetClick {

    fun onServiceRequestClick()

    fun onAutopayControlsClick()

    fun onBuyRentalProductsClick()

    fun onRelocateProductsClick()

    fun onReturnProductsClick()

    fun onRenewProductsClick()
}
