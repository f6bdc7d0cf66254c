package com.brabevex.android.onboarding.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The delivery address under verification, with its map position when one was dropped. */
@Parcelize
data class DeliveryAddress(
    @SerializedName("id")
    val id: Int,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("city_id")
    val cityId: String? = null,
    @SerializedName("pincode")
    val pincode: Int? = null,
    @SerializedName("latitude")
    val latitude: Double? = null,
    @SerializedName("longitude")
    val longitude: Double? = null
) : Parcelable
