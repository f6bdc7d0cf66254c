package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * Texts and icon of the popup an action opens (the interrupt sheet).
 */
data class PopupMeta(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("subtext")
    val subtext: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("icon")
    val icon: String? = null
)
