package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The consent message content shown to the user. */
@Parcelize
data class ConsentWidgetDto(
    @SerializedName("image") val image: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("message") val message: String? = null,
) : Parcelable
