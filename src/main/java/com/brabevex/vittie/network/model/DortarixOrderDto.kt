package com.brabevex.vittie.network.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "dortarix" fills dortarixToken, and amount arrives as text rather than a number.
 */
data class DortarixOrderDto(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("dortarix") val dortarixToken: DortarixInfoDto?,
    @SerializedName("return_url") val returnUrl: String?
    )
