/*
 * Gson model for a grid row whose cells come from a list of UniformList entries.
 */
package com.brabevex.android.home.dynamichome.models

import com.brabevex.android.home.dynamichome.models.base.CollectionRow
import com.google.gson.annotations.SerializedName

/**
 * Extends CollectionRow, not DefaultRow, so it carries no cta or event; the JSON keys column_span
 * and image_type map onto columnSpan and imageType.
 */
data class GridCard( @SerializedName(value = "type")
                     override val type: String,
                     @SerializedName(value = "text_color")
                     val text_color: String?,
                     @SerializedName(value = "column_span")
                     val columnSpan: Int,
                     @SerializedName(value = "image_type")
                     val imageType: String,
                     @SerializedName(value = "list")
                     override val list: List<UniformList>?
): CollectionRow()
