/*
 * A smaller widget payload with only text and icon, made Parcelable by Parcelize. Each field stays
 * null when its key is absent.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OffersWidgetMiniDto(
    @SerializedName("text") val text: String? = null,
    @SerializedName("icon") val icon: String? = null,
) : Parcelable
