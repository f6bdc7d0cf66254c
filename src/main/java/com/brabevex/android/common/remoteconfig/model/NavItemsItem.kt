/*
 * Gson maps a JSON object with keys img, id and title into nullable fields; an absent id gives
 * null, not zero.
 */
package com.brabevex.android.common.remoteconfig.model

import com.google.gson.annotations.SerializedName

data class NavItemsItem(

    @field:SerializedName("img")
    val img: String? = null,

    @field:SerializedName("id")
    val id: Int? = null,

    @field:SerializedName("title")
    val title: String? = null,
)
