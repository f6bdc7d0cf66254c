/*
 * Describes one CTA action as parsed from JSON: its label, visibility, type, priority and primary
 * flag, plus the HTTP method, URL and optional body for the request.
 */
package com.brabevex.android.dastavez.network.model

import com.google.gson.annotations.SerializedName

data class CtaActionDto(
    @SerializedName("displayText") val displayText: String? = null,
    @SerializedName("visible") val visible: Boolean? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("priority") val priority: Int? = null,
    @SerializedName("httpMethod") val httpMethod: String? = null,
    @SerializedName("body") val body: CtaActionBodyDto? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("primary") val primary: Boolean? = null
)
