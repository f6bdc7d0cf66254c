/*
 * Holds the payable amounts of payment details, with the same four keys and types as the
 * post-offer payable object.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class PayableDto(

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("tax")
    val tax: TaxDto? = null,

    @SerializedName("byCashPreTax")
    val byCashPreTax: String? = null,

    @SerializedName("byCashPostTax")
    val byCashPostTax: String? = null
) : Parcelable
