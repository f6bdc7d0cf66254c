/*
 * Holds a subscription address's name, address, pincode and phone, all nullable.
 */
package com.brabevex.zenith.subscription.manage

data class SubscriptionAddressData(
    val name: String?,
    val address: String?,
    val pincode: Int?,
    val phone: String?
)
