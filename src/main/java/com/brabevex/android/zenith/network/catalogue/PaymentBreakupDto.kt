/*
 * Holds a payment breakup read by Gson: cart line items, the total amount due and an optional
 * message, each tied to its JSON key.
 */
package com.brabevex.android.zenith.network.catalogue

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a key missing from the response stays null.
 */
data class PaymentBreakupDto(
    @SerializedName("lineItems")
    val lineItems: List<CartLineItem>? = null,

    @SerializedName("totalAmountDue")
    val totalAmountDue: AmountDto? = null,

    @SerializedName("ncemiMessage")
    val ncemiMessage: String? = null
)
