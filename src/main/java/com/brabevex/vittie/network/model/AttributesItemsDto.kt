/*
 * Pairs a string key with an untyped value, filled by Gson and sent through an Android Parcel. The
 * value's type is recorded in the parcel by writeValue rather than fixed by the class.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AttributesItemsDto(
    @SerializedName("key")
    val key: String? = null,

    @SerializedName("value")
    val value: Any? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        with (out) {
            writeString(key)
            // writeValue tags the value with its type. A value of a type Parcel cannot write makes
            // it throw.
            writeValue(value)
        }
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AttributesItemsDto> {
            override fun createFromParcel(p: Parcel) =
                AttributesItemsDto(
                    p.readString(),
                    p.readValue(AttributesItemsDto::class.java.classLoader)
                )

            override fun newArray(size: Int) = arrayOfNulls<AttributesItemsDto?>(size)
        }
    }
}
