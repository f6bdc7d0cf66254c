/*
 * Describes one benefit entry as a heading, an icon string and a description, each nullable with a
 * null default.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BenefitsItemDto(
    @SerializedName("heading")
    val heading: String? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("description")
    val description: String? = null
): Parcelable
