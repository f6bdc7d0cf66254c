/*
 * Wraps registration progress (documents, identity, an optional e-contract, progress and status)
 * for Gson and Parcel transport. Reading and writing follow the same field order.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RegStatus(
    @SerializedName("documents")
    val documents: Documents,
    @SerializedName("identity")
    val identity: Identity,
    @SerializedName("eContract")
    val eContract: EContract? = null,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("status")
    val status: String
) : Parcelable {
    /**
     * Documents, identity and status are read with !!, so a null written for any of them throws
     * when the parcel is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Documents::class.java.classLoader)!!,
        parcel.readParcelable(Identity::class.java.classLoader)!!,
        parcel.readParcelable(EContract::class.java.classLoader),
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(documents, flags)
        parcel.writeParcelable(identity, flags)
        parcel.writeParcelable(eContract, flags)
        parcel.writeInt(progress)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * newArray hands the framework an all-null array of the requested size, which it then fills.
     */
    companion object CREATOR : Parcelable.Creator<RegStatus> {
        override fun createFromParcel(parcel: Parcel): RegStatus {
            return RegStatus(parcel)
        }

        override fun newArray(size: Int): Array<RegStatus?> {
            return arrayOfNulls(size)
        }
    }
}
