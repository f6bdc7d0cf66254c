/*
 * Holds one key and an arbitrary value, for example an event attribute, parcelled with
 * Parcel.writeValue/readValue. Any value type that writeValue cannot marshal makes writeToParcel
 * throw at runtime.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable

data class EventAttributesItems(
    val key: String? = null,
    val value: Any? = null,
) : Parcelable {
    /**
     * The class loader passed to readValue is used to resolve any Parcelable or Serializable value
     * that is read back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(EventAttributesItems::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeValue(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventAttributesItems> =
            object : Parcelable.Creator<EventAttributesItems> {
                override fun createFromParcel(parcel: Parcel): EventAttributesItems =
                    EventAttributesItems(parcel)

                override fun newArray(size: Int): Array<EventAttributesItems?> =
                    arrayOfNulls(size)
            }
    }
}
