/*
 * Open base holding a component type that subclasses may override.
 */
package com.brabevex.android.network

import com.google.gson.annotations.SerializedName

open class ComponentDto(
    @SerializedName("type")
    open val type: String? = null
)
