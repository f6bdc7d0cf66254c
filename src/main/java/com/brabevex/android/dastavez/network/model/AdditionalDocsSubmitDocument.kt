/*
 * Describes the submit action of an additional document: button text, HTTP method and target URL,
 * with flags for visibility and primacy plus a priority.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class AdditionalDocsSubmitDocument(
    @SerializedName("displayText") val displayText: String? = null,
    @SerializedName("httpMethod") val httpMethod: String? = null,
    @SerializedName("primary") val primary: Boolean? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("visible") val visible: Boolean? = null
)
