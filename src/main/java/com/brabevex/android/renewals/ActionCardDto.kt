/*
 * Action card read from JSON by Gson; every field may be null, and chargeAmount stays a string,
 * not a number.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class ActionCardDto(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("subtitle")
    val subtitle: String? = null,

    @SerializedName("chargeAmount")
    val chargeAmount: String? = null
)
