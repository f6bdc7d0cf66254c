/*
 * Widget entry carrying an optional id, name and data.
 */
package com.brabevex.android.network.home

import com.google.gson.annotations.SerializedName

data class WidgetItemDto(
    @SerializedName("id")
    val id: Int ? = null,
    @SerializedName("widgetName")
    val widgetName: String ? = null,
    @SerializedName("data")
    val data: GenericWidgetV2Dto ?
)
