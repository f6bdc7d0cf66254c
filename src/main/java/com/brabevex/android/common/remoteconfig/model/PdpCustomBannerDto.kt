/*
 * Describes a JSON object that Gson maps into a call-to-action, icon URL, visibility flag,
 * subtitle and title.
 */
package com.brabevex.android.common.remoteconfig.model

import com.brabevex.android.network.CtaDto
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so a key missing from the JSON leaves its field
 * null, and callers must handle that.
 */
data class PdpCustomBannerDto(
    @SerializedName("cta")
    val cta: CtaDto? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null,
    @SerializedName("isVisible")
    val isVisible: Boolean? = null,
    @SerializedName("subTitle")
    val subTitle: String? = null,
    @SerializedName("title")
    val title: String? = null
)
