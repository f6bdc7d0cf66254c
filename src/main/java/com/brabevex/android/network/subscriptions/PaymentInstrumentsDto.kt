/*
 * Maps the JSON keys FCASH and CASH to two nullable string fields that Gson fills when parsing.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentInstrumentsDto(

    @SerializedName("FCASH")
    val fCASH: String? = null,

    @SerializedName("CASH")
    val cASH: String? = null
) : Parcelable
