/*
 * Gson response body for creating a payment, pairing the cart with payment details and a message;
 * any of them is null when its key is absent.
 */
package com.brabevex.android.network.payment

import com.brabevex.android.network.cart.CartDto
import com.brabevex.android.network.subscriptions.PaymentDetailsDto
import com.google.gson.annotations.SerializedName

data class CreatePaymentResponseDto(
    @SerializedName("cart")
    val cart: CartDto? = null,
    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetailsDto? = null,
    @SerializedName("message")
    val message: String? = null,
)
