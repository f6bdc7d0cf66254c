/*
 * Gson model for one action entry that combines a text, an icon and a cta object.
 */
package com.brabevex.android.network.home

import com.brabevex.android.network.CtaDto
import com.brabevex.android.network.ImageDto
import com.brabevex.android.network.TextDto
import com.google.gson.annotations.SerializedName

/**
 * Every part is nullable, so any of them may be absent.
 */
data class ActionItemDto(
    @SerializedName("text")
    val text: TextDto? = null,
    @SerializedName("icon")
    val icon: ImageDto? = null,
    @SerializedName("cta")
    val cta: CtaDto? = null
)
