package com.brabevex.android.onboarding.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** One survey question: its id, text, choices and whether several choices may be picked. */
@Parcelize
data class EnrichmentPointsItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("question")
    val question: String,
    @SerializedName("options")
    val options: List<String>? = null,
    @SerializedName("multiple")
    val multiple: Boolean = false
) : Parcelable
