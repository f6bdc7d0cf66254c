/*
 * Describes one order and its packages, mapped from JSON by Gson and carried in a Parcel. The
 * packages list is written and read through PackagesItem's creator.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrdersItem(

    @SerializedName("transaction_date")
    val transactionDate: String = "",
    @SerializedName("order_identifier")
    val orderIdentifier: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("packages")
    val packages: List<PackagesItem>?
):Parcelable{
    /**
     * Reads the fields in writeToParcel's order. The non-null asserts throw if either string
     * arrives null, while a null packages list is restored as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.createTypedArrayList(PackagesItem)
    ){
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(transactionDate)
        parcel.writeString(orderIdentifier)
        parcel.writeInt(id)
        parcel.writeTypedList(packages)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrdersItem> {
        override fun createFromParcel(parcel: Parcel): OrdersItem {
            return OrdersItem(parcel)
        }

        override fun newArray(size: Int): Array<OrdersItem?> {
            return arrayOfNulls(size)
        }
    }
}
