/*
 * Gson model of one selectable option: an id, an active flag and text, each null when its key is
 * absent.
 */
package com.brabevex.android.zenith.network.post_order.cancellation

import com.google.gson.annotations.SerializedName

data class OptionsItem(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("isActive")
    val isActive: Boolean? = null,

    @SerializedName("option")
    val option: String? = null
)
