package com.brabevex.android.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A service request (pause, swap, return) as the remote config key serviceRequests lists it. */
@Parcelize
data class Service(
    @SerializedName("requestType") val requestType: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("descText") val descText: String?,
    @SerializedName("descSubText") val descSubText: String?
) : Parcelable
