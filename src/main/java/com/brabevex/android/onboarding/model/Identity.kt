package com.brabevex.android.onboarding.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The registering customer: id, name and contacts, with whether each contact is verified. */
@Parcelize
data class Identity(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("email_id")
    val emailId: String? = null,
    @SerializedName("contact_no")
    val contactNo: String? = null,
    @SerializedName("email_verified")
    val emailVerified: Boolean = false,
    @SerializedName("contact_no_verified")
    val contactNoVerified: Boolean = false
) : Parcelable
