/*
 * Carries one Gson-mapped configuration: optional name and label, plus a mutable options list that
 * defaults to empty.
 */
package com.brabevex.android.network.pdp

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class PdtConfigurationDto
    (
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("options")
    var pdtConfigOptions: MutableList<PdtConfigOptionsDto> = ArrayList()
)
