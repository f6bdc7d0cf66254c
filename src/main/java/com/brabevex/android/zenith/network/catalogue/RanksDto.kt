/*
 * Carries one nullable integer read from the JSON key hero.
 */
package com.brabevex.android.zenith.network.catalogue

import com.google.gson.annotations.SerializedName

data class RanksDto(
    @SerializedName("hero")
    val hero: Int? = null
)
