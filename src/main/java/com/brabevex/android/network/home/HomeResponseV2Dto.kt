/*
 * Holds the widget list that Gson reads from the JSON "widgets" field.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class HomeResponseV2Dto(
    @SerializedName("widgets") val widgets: List<WidgetItemDto>
)
