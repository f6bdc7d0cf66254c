/*
 * Carries a customer's name, address and contact number, plus whether billing matches delivery.
 */
package com.brabevex.android.cart

data class DeliverySectionData(
    val customerName: String,
    val address: String,
    val contactNumber: String,
    val isBillingAddressSameAsDeliveryAddress: Boolean
)
