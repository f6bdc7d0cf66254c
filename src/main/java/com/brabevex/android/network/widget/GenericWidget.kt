/*
 * Gson model of a server widget, made of its template, name, component list, type string and
 * numeric id. Each field stays null when its JSON key is missing, because every property is
 * nullable with a null default.
 */
package com.brabevex.android.network.widget

import com.brabevex.android.network.ComponentItemDto
import com.brabevex.android.network.TemplateDto
import com.google.gson.annotations.SerializedName

@Deprecated("Not to be used since home data change")
data class GenericWidget(
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("widgetName")
    val widgetName: String? = null,
    @SerializedName("components")
    val components: List<ComponentItemDto>? = null,
    @SerializedName("inherentType")
    val inherentType: String? = null,
    @SerializedName("id")
    val id: Int? = null,
)
