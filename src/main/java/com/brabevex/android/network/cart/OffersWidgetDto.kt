/*
 * Carries a widget's heading, icon and description read from JSON. Parcelize generates its
 * Parcelable code, so it can travel in Bundles and Intents.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OffersWidgetDto(
    @SerializedName("heading") val heading: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("description") val description: String? = null,
) : Parcelable
