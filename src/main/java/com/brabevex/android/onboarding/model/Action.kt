/*
 * Holds an action record that Gson reads from JSON and that travels between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Action(@SerializedName("path") val path: String?,
                  @SerializedName("resendVerificationEmail") val resendVerificationEmail: Boolean?,
                  @SerializedName("resendVerificationEmailButtonText") val resendVerificationEmailButtonText: String?) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them. The flag uses readValue with a safe
     * cast, so a null written by writeValue comes back as null rather than false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeValue(resendVerificationEmail)
        parcel.writeString(resendVerificationEmailButtonText)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Action> {
        override fun createFromParcel(parcel: Parcel): Action {
            return Action(parcel)
        }

        override fun newArray(size: Int): Array<Action?> {
            return arrayOfNulls(size)
        }
    }
}
