package com.brabevex.android.network.home

import com.brabevex.android.network.BackgroundDto
import com.google.gson.annotations.SerializedName

/**
 * The stock-left strip below a widget: its background, text and the quantity still available.
 * Absent keys stay null.
 */
data class OutSetViewDataDto(
    @SerializedName("background") val background: BackgroundDto? = null,
    @SerializedName("stockLeftContent") val stockLeftContent: GenericTextDataDto? = null,
    @SerializedName("availableQuantity") val availableQuantity: Int? = null
)
