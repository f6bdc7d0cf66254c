/*
 * Holds the nullable payment id that Gson parses from payment responses.
 */
package com.brabevex.android.network.tto

import com.google.gson.annotations.SerializedName

data class TtoPaymentDto(
    @SerializedName("id") val id: Int? = null
)
