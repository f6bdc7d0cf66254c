package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

/**
 * JSON DTO for EmiDetailsItem
 */
data class EmiDetailsItem(
    @SerializedName("monthlyEmi")
    val monthlyEmi: String? = null,
    @SerializedName("month")
    val month: String? = null,
    @SerializedName("interest")
    val interest: String? = null,
    @SerializedName("overallCost")
    val overallCost: String? = null
)
