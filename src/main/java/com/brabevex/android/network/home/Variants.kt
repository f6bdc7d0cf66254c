/*
 * Wraps an optional count amount, which Gson reads from the count key.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.cart.AmountDto
import com.google.gson.annotations.SerializedName

data class Variants(
    @SerializedName("count")
    val count: AmountDto ?= null
)
