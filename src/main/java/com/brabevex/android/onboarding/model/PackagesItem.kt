/*
 * Describes one package within an order, with its name, count and id, mapped from JSON by Gson and
 * stored in a Parcel in the order name, count, id.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PackagesItem(
    @SerializedName("package_name")
    val packageName: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("package_id")
    val packageId: Int = 0
):Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeInt(count)
        parcel.writeInt(packageId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that createTypedArrayList and
     * the Android framework use to rebuild items.
     */
    companion object CREATOR : Parcelable.Creator<PackagesItem> {
        override fun createFromParcel(parcel: Parcel): PackagesItem {
            return PackagesItem(parcel)
        }

        override fun newArray(size: Int): Array<PackagesItem?> {
            return arrayOfNulls(size)
        }
    }
}
