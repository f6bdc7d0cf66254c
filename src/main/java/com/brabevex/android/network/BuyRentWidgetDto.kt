/*
 * Gson model of a buy/rent widget carrying id, name, inherent type, a template and its text items.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a missing JSON key leaves that field null.
 */
data class BuyRentWidgetDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("textItems")
    val textItems: TextItemsDto? = null
)
