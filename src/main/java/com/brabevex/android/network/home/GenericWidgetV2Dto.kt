/*
 * Describes the JSON shape of one widget for Gson, with each property bound to a key by its
 * annotation, so any key missing from the payload leaves that property null.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.BackgroundDto
import com.brabevex.android.network.ComponentItemDto
import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.IconDto
import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.RowDto
import com.brabevex.android.network.TemplateDto
import com.brabevex.android.network.TextDto
import com.google.gson.annotations.SerializedName

/**
 * Every field can be null and must be checked, including entries in components, insetViewCoupon
 * and outSetView and the inner lists of titleContent and descriptionContent. outSetView reads the
 * key "outsetView", so renaming the property does not change parsing. data is typed Any?, so Gson
 * fills it with generic maps, lists, strings, numbers or booleans.
 */
data class GenericWidgetV2Dto(
    @SerializedName("components") val components: List<ComponentItemDto?>? = null,
    @SerializedName("template") val template: TemplateDto? = null,
    @SerializedName("background") val background: BackgroundDto? = null,
    @SerializedName("headers") val headers: RowDto? = null,
    @SerializedName("footer") val footer: RowDto? = null,
    @SerializedName("data") val data: Any? = null,
    @SerializedName("cta") val cta: CtaDto? = null,
    @SerializedName("descriptionContent") val descriptionContent: List<List<TextDto>?>? = null,
    @SerializedName("icon") val icon: ImageDto? = null,
    @SerializedName("verticalTag") val verticalTag: TextWithBackgroundDto? = null,
    @SerializedName("titleContent") val titleContent: List<List<TextDto>?>? = null,
    @SerializedName("action") val action: ActionItemDto? = null,
    @SerializedName("headingTextPrimary") val headingTextPrimary: GenericTextDataDto? = null,
    @SerializedName("headingTextSecondary") val headingTextSecondary: GenericTextDataDto? = null,
    @SerializedName("iconPrimary") val iconPrimary: IconDto? = null,
    @SerializedName("iconSecondary") val iconSecondary: IconDto? = null,
    @SerializedName("insetViewCoupon") val insetViewCoupon: List<InsetViewCouponDataDto?>? = null,
    @SerializedName("outsetView") val outSetView: List<OutSetViewDataDto?>? = null
)
