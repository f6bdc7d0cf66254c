/*
 * Gson model for one nullable flag, left null when the JSON omits it.
 */
package com.brabevex.android.common.remoteconfig

import com.google.gson.annotations.SerializedName

data class ShowRedesignedTenureSelector(

    @SerializedName("show_redesigned_tenure_selector")
    val showRedesignedTenureSelector: Boolean? = null
)
