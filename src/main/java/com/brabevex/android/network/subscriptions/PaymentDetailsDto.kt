/*
 * Combines discounts, payable, paid and post-offer payable amounts with a numeric id, as Gson
 * parses them from JSON.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Any absent JSON key leaves its field null, so callers must null-check each part.
 */
@Parcelize
data class PaymentDetailsDto(

    @SerializedName("discounts")
    val discounts: DiscountsDto? = null,

    @SerializedName("payable")
    val payable: PayableDto? = null,

    @SerializedName("paid")
    val paid: PaidDto? = null,

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("payableAfterPaymentOffers")
    val payableAfterPaymentOffers: PayableAfterPaymentOffersDto? = null
) : Parcelable
