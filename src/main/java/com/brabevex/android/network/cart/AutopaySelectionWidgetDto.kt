/*
 * Pairs an optional selection widget with an optional compact offers widget for the autopay
 * choice, both read by Gson.
 */
package com.brabevex.android.network.cart

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopaySelectionWidgetDto(
    @SerializedName("selectionWidget")
    val selectionWidget: SelectionWidgetDto? = null,

    @SerializedName("offersWidget")
    val offersWidget: OffersWidgetMiniDto? = null
): Parcelable
