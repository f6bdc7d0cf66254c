/*
 * Gson reads a named, typed event with string properties from snake_case keys, and each field
 * stays null when its key is absent.
 */
package com.brabevex.android.home.dynamichome.models.base

import com.google.gson.annotations.SerializedName

import java.util.HashMap

data class Event(
    @SerializedName("event_name") val eventName: String?,
    @SerializedName("event_type") val eventType: String?,
    @SerializedName("properties") val properties: HashMap<String, String>?
)
