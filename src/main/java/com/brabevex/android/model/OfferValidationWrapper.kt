/*
 * Gson-mapped envelope whose data object wraps the offer validation result under the offerError
 * key, next to a success flag.
 */
package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

data class OfferValidationWrapper(
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("data")
    val data: OfferValidationData?
){
    data class OfferValidationData(
        @SerializedName("offerError")
        val offerError : OfferValidation?
    )
}
