/*
 * Gson model of one service entry with its type, name, active flag, id, label and nested
 * DisplayFeaturesDto.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must treat a null active or id as unknown rather than false
 * or zero.
 */
data class ServiceEntitiesItemDto(
    @SerializedName("pandoraServiceType")
    val pandoraServiceType: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("active")
    val active: Boolean? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("displayFeatures")
    val displayFeatures: DisplayFeaturesDto? = null
)
