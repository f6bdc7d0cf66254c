package com.brabevex.android.onboarding.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The rental agreement step: its status and the documents (requirement E_CONTRACT) behind it. */
@Parcelize
data class EContract(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("documents")
    val documents: Documents? = null
) : Parcelable
