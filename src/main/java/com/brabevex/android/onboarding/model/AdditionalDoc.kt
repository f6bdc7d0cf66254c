/*
 * Models one additional-document entry from JSON, with an account type, a status, a progress count
 * and a list of Requirement items. It is Parcelable, so the nested requirements travel with it.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdditionalDoc(@SerializedName("accountType") val accountType: String?,
                         @SerializedName("requirements") val requirements: List<Requirement>?,
                         @SerializedName("status") val status: String?,
                         @SerializedName("progress") val progress: Int = 0) : Parcelable {
    /**
     * The order must mirror writeToParcel. createTypedArrayList rebuilds the list through
     * Requirement's companion creator, and a list written as null reads back as null. readInt
     * always yields a number, so progress never takes its default here.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(Requirement),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accountType)
        parcel.writeTypedList(requirements)
        parcel.writeString(status)
        parcel.writeInt(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalDoc> {
        override fun createFromParcel(parcel: Parcel): AdditionalDoc {
            return AdditionalDoc(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalDoc?> {
            return arrayOfNulls(size)
        }
    }
}
