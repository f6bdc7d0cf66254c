/*
 * Groups a titled list of benefit entries, where both the list and its elements may be null.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BenefitsWidgetDto(
    @SerializedName("benefits")
    val benefits: List<BenefitsItemDto?>? = null,

    @SerializedName("title")
    val title: String? = null
):Parcelable
