/*
 * Gson model for one action offered to the user, with a PopupMeta nested under "meta"; every field
 * defaults to null, so absent keys stay null.
 */
package com.brabevex.android.network.reschedule.models

import com.google.gson.annotations.SerializedName

data class ApplicableAction(

    @SerializedName("icon")
	val icon: String? = null,

    @SerializedName("action")
	val action: String? = null,

    @SerializedName("deeplink")
	val deeplink: String? = null,

    @SerializedName("label")
	val label: String? = null,

    @SerializedName("type")
	val type: String? = null,

    @SerializedName("meta")
	val meta: PopupMeta? = null
)
