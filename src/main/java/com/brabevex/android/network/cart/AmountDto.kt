/*
 * Carries a money amount as display text plus a numeric value, both nullable.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so amounts can travel in a Bundle.
 */
@Parcelize
data class AmountDto(
    @SerializedName("displayValue") val displayValue : String? = null,
    @SerializedName("value") val value : Double? = null
): Parcelable
