/*
 * Gson maps one VAS entry's JSON into plain strings (name, description, starting-at text, type,
 * terms); each stays null when its key is absent.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

data class VasItemDto(
    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("description")
    val description: String? = null,

    @field:SerializedName("startingAtText")
    val startingAtText: String? = null,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("termsAndConditions")
    val termsAndConditions: String? = null,
)
