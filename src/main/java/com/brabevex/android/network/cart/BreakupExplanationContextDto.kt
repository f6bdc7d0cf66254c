/*
 * Gson fills the header, description and sub-text of a breakup explanation from its context
 * object, and any of them may be null.
 */
package com.brabevex.android.network.cart

import com.google.gson.annotations.SerializedName

data class BreakupExplanationContextDto(
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("header")
    val header: String? = null,
    @SerializedName("subText")
    val subText: String? = null
)
