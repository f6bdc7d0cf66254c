/*
 * Four Parcelable types of the same shape, each only a nullable list of mandatory documents that
 * Gson reads from "mandatory_docs", with parcel code generated by @Parcelize. When the key is
 * absent, the list stays null rather than empty.
 */
package com.brabevex.android.onboarding.model.usertype

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

// The documents each kind of customer must submit (UserType holds one of each).

@Parcelize
data class DEFAULTUSER(
    @SerializedName("mandatory_docs")
    val mandatoryDocs: List<MandatoryDocsItem>? = null
) : Parcelable

@Parcelize
data class OTHERUSER(
    @SerializedName("mandatory_docs")
    val mandatoryDocs: List<MandatoryDocsItem>? = null
) : Parcelable

@Parcelize
data class BUSINESS(
    @SerializedName("mandatory_docs")
    val mandatoryDocs: List<MandatoryDocsItem>? = null
) : Parcelable

@Parcelize
data class FOREIGNNATIONAL(
    @SerializedName("mandatory_docs")
    val mandatoryDocs: List<MandatoryDocsItem>? = null
) : Parcelable
