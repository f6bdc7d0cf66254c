/*
 * Holds one key and value pair that Gson maps from JSON, and makes it Parcelable. Key and then
 * value are written as strings and read back in that order. CIItem writes and reads each entry
 * through these methods directly, so their order is part of CIItem's layout.
 */
package com.brabevex.android.model.CI

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Specifications(
    @SerializedName("key")
    var key: String,
    @SerializedName("value")
    var value: String
)  : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Specifications> {
        override fun createFromParcel(parcel: Parcel): Specifications {
            return Specifications(parcel)
        }

        override fun newArray(size: Int): Array<Specifications?> {
            return arrayOfNulls(size)
        }
    }

}
