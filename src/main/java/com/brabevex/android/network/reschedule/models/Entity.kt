package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

/**
 * One product of a visit or schedule; any absent key stays null.
 */
data class Entity(
    @SerializedName("categoryID")
    val categoryID: String? = null,
    @SerializedName("categoryName")
    val categoryName: String? = null,
    @SerializedName("entityId")
    val entityId: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("state")
    val state: String? = null
)
