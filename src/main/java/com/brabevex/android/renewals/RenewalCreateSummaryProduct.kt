/*
 * A renewal product with a type, id, tenure and value-added service names, serialized by Gson and
 * parcelable. writeToParcel and createFromParcel handle the fields in the same order: type, id,
 * tenure, then services.
 */
package com.brabevex.android.renewals

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RenewalCreateSummaryProduct(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: Int,
    @SerializedName("tenure") val tenure: Int,
    @SerializedName("valueAddedServices") val valueAddedServices: List<String>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RenewalCreateSummaryProduct> {
        override fun createFromParcel(parcel: Parcel): RenewalCreateSummaryProduct {
            // Arguments are read in the order writeToParcel writes them, and the !! assertions
            // throw if a null string or list was stored in those slots.
            return RenewalCreateSummaryProduct(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<RenewalCreateSummaryProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(id)
        parcel.writeInt(tenure)
        parcel.writeStringList(valueAddedServices)
    }

    override fun describeContents(): Int {
        return 0
    }
}
