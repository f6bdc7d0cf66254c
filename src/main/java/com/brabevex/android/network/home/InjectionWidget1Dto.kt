/*
 * Holds a widget's Gson-parsed template, icon, vertical tag, action, call to action, title and
 * description, each null when its key is missing.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.TemplateDto
import com.brabevex.android.network.TextDto
import com.google.gson.annotations.SerializedName

/**
 * titleContent and descriptionContent are parsed from a JSON array of arrays. An empty outer array
 * gives an empty list, not null.
 */
data class InjectionWidget1Dto(
    @SerializedName("template")
    val template: TemplateDto? = null,
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("descriptionContent")
    val descriptionContent: List<List<TextDto>>? = null,
    @SerializedName("icon")
    val icon: ImageDto? = null,
    @SerializedName("verticalTag")
    val verticalTag: TextWithBackgroundDto? = null,
    @SerializedName("titleContent")
    val titleContent: List<List<TextDto>>? = null,
    @SerializedName("action")
    val action: ActionItemDto? = null
)
