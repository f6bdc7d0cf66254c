package com.brabevex.android.onboarding.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A step's documents: the account type they were asked for and each requirement's state. */
@Parcelize
data class Documents(
    @SerializedName("account_type")
    val accountType: String? = null,
    @SerializedName("requirements")
    val requirements: List<RequirementsItem>? = null
) : Parcelable
