package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** The order the payment screen pays, with the offer check made when it was placed. */
data class OrderWrapper(
    @SerializedName("order") val order: Order?,
    @SerializedName("offerError") val offerError: OfferValidation?
) {
    data class Order(
        @SerializedName("amount") val amount: String?,
        @SerializedName("payment_shortlink") val paymentShortlink: String?,
        @SerializedName("payment_id") val paymentId: Int
    )
}
