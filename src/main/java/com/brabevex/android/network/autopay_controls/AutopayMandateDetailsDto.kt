/*
 * Gson-mapped, parcelable mandate entry pairing a header and details with a product list that may
 * hold nulls; every field defaults to null.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayMandateDetailsDto(
    @SerializedName("header")
    val header: AutopayMandateHeaderDto? = null,
    @SerializedName("details")
    val details: DetailsDto? = null,
    @SerializedName("products")
    val products: List<AutopayMandateProductDto?>? = null
) : Parcelable
