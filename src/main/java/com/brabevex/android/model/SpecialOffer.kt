package com.brabevex.android.model

import com.google.gson.annotations.SerializedName

/** The home's special-offer banner (remote config key specialOffer). */
data class SpecialOffer(
    @SerializedName("imgUrl") val imgUrl: String?
)
