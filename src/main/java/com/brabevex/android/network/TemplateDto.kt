/*
 * Gson maps a template JSON object onto this class: a type tag, an untyped data payload, and
 * component items read from either the components or widgetData key.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so missing keys stay null, and Gson fills the untyped data with
 * maps, lists, strings, numbers or booleans.
 */
data class TemplateDto(
    @Deprecated("This has been hoisted up a level, so this will essentially be null")
    @SerializedName("headers") val headers: RowDto? = null,
    @Deprecated("This has been hoisted up a level, so this will essentially be null")
    @SerializedName("background") val background: BackgroundDto? = null,
    @Deprecated("This has been hoisted up a level, so this will essentially be null")
    @SerializedName("footer") val footer: RowDto? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("data") val data: Any? = null,
    @SerializedName(value = "components", alternate=["widgetData"]) val components: List<ComponentItemDto>? = null
)
