/*
 * Gson model of one image record, mapping snake_case JSON keys such as device_type and
 * override_url onto camelCase properties.
 */
package com.brabevex.android.model.CI.addon

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so callers must handle a missing id, width or URL.
 */
data class Image(
    @SerializedName("device_type")
    val deviceType: String?,
    @SerializedName("id")
    val id: Int?,
    @SerializedName("identifier")
    val identifier: String?,
    @SerializedName("override_url")
    val overrideUrl: String?,
    @SerializedName("serialized_tokens")
    val serializedTokens: String?,
    @SerializedName("width")
    val width: Int?
)
