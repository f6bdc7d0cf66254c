/*
 * Holds an autopay instrument's type and provider, mapped by Gson to the listed JSON keys and
 * passed between Android components as a Parcelable. The Parcel constructor reads the two strings
 * in the same order that writeToParcel writes them, and CREATOR rebuilds instances from that data.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionBodyAutopay(
    @SerializedName("instrumentType")
    val instrumentType: String? = null,
    @SerializedName("instrumentProvider")
    val instrumentProvider: String? = null
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order; swapping them would silently exchange type and
     * provider.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(instrumentType)
        parcel.writeString(instrumentProvider)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionBodyAutopay> {
        override fun createFromParcel(parcel: Parcel): TransactionBodyAutopay {
            return TransactionBodyAutopay(parcel)
        }

        override fun newArray(size: Int): Array<TransactionBodyAutopay?> {
            return arrayOfNulls(size)
        }
    }
}
