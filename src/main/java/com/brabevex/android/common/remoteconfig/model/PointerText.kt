/*
 * A run of text and its font weight, both raw strings from JSON; either may be null.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class PointerText(
    @SerializedName("text")
    val text: String? = null,

    @SerializedName("font_weight")
    val fontWeight: String? = null
)
