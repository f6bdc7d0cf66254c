/*
 * Carries a total, a tax object and pre- and post-tax cash amounts, all mapped from JSON by Gson.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Amounts remain strings, and every field defaults to null.
 */
@Parcelize
data class PayableAfterPaymentOffersDto(

    @SerializedName("total")
    val total: String? = null,

    @SerializedName("tax")
    val tax: TaxDto? = null,

    @SerializedName("byCashPreTax")
    val byCashPreTax: String? = null,

    @SerializedName("byCashPostTax")
    val byCashPostTax: String? = null
) : Parcelable
