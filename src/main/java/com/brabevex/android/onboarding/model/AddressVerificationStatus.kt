/*
 * Describes an address verification result from JSON: an optional DeliveryAddress and Documents, a
 * progress count and a required status. As a Parcelable it writes the nested objects with
 * writeParcelable and reads them back in the same order, using each class's loader.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AddressVerificationStatus(@SerializedName("delivery_address") val deliveryAddress: DeliveryAddress?,
                                     @SerializedName("documents") val documents: Documents?,
                                     @SerializedName("progress") val progress: Int = 0,
                                     @SerializedName("status") var status: String) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(DeliveryAddress::class.java.classLoader),
            parcel.readParcelable(Documents::class.java.classLoader),
            parcel.readInt(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the nested object's class name first, and readParcelable uses
        // that name to rebuild the object.
        parcel.writeParcelable(deliveryAddress, flags)
        parcel.writeParcelable(documents, flags)
        parcel.writeInt(progress)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddressVerificationStatus> {
        override fun createFromParcel(parcel: Parcel): AddressVerificationStatus {
            return AddressVerificationStatus(parcel)
        }

        override fun newArray(size: Int): Array<AddressVerificationStatus?> {
            return arrayOfNulls(size)
        }
    }
}
