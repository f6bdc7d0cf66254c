/*
 * Pairs a name with its full address text; OrderDetails uses it for both delivery and pickup.
 */
package com.brabevex.android.myorders.models

data class OrderDetailsDelivery(
    val name: String,
    val completeAddress: String,
)
