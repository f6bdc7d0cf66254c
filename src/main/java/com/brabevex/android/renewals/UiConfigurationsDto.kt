/*
 * Wraps the optional autopay configuration that arrives under the "autopay" JSON key.
 */
package com.brabevex.android.renewals

import com.google.gson.annotations.SerializedName

data class UiConfigurationsDto(
    @SerializedName("autopay") val autopay: AutopayDto? = null
)
