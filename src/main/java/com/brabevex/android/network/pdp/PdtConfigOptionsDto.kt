package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

/**
 * One option of a product configuration. selected is flipped locally by markSelected, and color is
 * an ARGB value.
 */
class PdtConfigOptionsDto(
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("selected")
    var selected: Boolean? = null,
    @SerializedName("color")
    var color: Long? = null
)
