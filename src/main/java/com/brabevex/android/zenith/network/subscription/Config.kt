/*
 * Gson model holding an optional list of line-item strings.
 */
package com.brabevex.android.zenith.network.subscription

import com.google.gson.annotations.SerializedName

data class Config(

    @SerializedName("lineItems")
    val lineItems: List<String>? = null
)
