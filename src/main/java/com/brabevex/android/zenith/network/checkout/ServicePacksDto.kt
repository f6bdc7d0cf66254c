/*
 * Deprecated older service pack shape with entities, nested display prices, label and icon; each
 * is nullable and defaults to null.
 */
package com.brabevex.android.zenith.network.checkout

import com.google.gson.annotations.SerializedName

@Deprecated("User [ServicePacksItemDto]")
data class ServicePacksDto(
    @SerializedName("serviceEntities")
    val serviceEntities: List<ServiceEntityDto>? = null,
    @SerializedName("serviceInformation")
    val serviceInformation: ServiceInfoDto? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("iconUrl")
    val iconUrl: String? = null
)
