/*
 * Pairs a mutable product group and configurations list, both null until assigned or deserialized.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName

class ProductConfigurationDto
    (
    @SerializedName("configurations")
    var configurationList: MutableList<PdtConfigurationDto>? = null,
    @SerializedName("product")
    var product: ProductGroupDto? = null
)
