/*
 * Holds the data for one renewal subscription card and turns it into an Android Parcel and back.
 * writeToParcel writes the fields in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so the two must always change together. The nested tenure data is written
 * inline with no marker. The optional status data comes after an int flag that says whether it is
 * present.
 */
package com.brabevex.android.renewals.components

import android.os.Parcel
import android.os.Parcelable

data class RenewalSubscriptionCardData(
    val id: Int,
    val productType: String,
    val productName: String,
    val imageUrl: String,
    val tenureInMonths: Int,
    val tenureData: RenewalTenureData,
    val statusData: RenewalStatusData?,
    val tag: String,
    val isRenewable: Boolean,
    val vas: List<String>,
    val isAutoPayEnabled: Boolean,
    val autoPayTag: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<RenewalSubscriptionCardData> {
        override fun createFromParcel(parcel: Parcel): RenewalSubscriptionCardData {
            // Each readString() is asserted non-null with !!, so a parcel that holds a null where
            // a string is expected throws here.
            return RenewalSubscriptionCardData(
                id = parcel.readInt(),
                productType = parcel.readString()!!,
                productName = parcel.readString()!!,
                imageUrl = parcel.readString()!!,
                tenureInMonths = parcel.readInt(),
                tenureData = RenewalTenureData.CREATOR.createFromParcel(parcel),
                statusData = if (parcel.readInt() == 0) null else parcel.readParcelable(RenewalStatusData::class.java.classLoader),
                tag = parcel.readString()!!,
                isRenewable = parcel.readInt() != 0,
                vas = parcel.createStringArrayList()!!,
                isAutoPayEnabled = parcel.readInt() != 0,
                autoPayTag = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RenewalSubscriptionCardData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(productType)
        dest.writeString(productName)
        dest.writeString(imageUrl)
        dest.writeInt(tenureInMonths)
        tenureData.writeToParcel(dest, flags)
        // A 0 flag alone means there is no status. A 1 flag is followed by the parcelable, and the
        // reader checks this flag before it calls readParcelable.
        if (statusData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeParcelable(statusData, flags)
        }
        dest.writeString(tag)
        dest.writeInt(if (isRenewable) 1 else 0)
        dest.writeStringList(vas)
        dest.writeInt(if (isAutoPayEnabled) 1 else 0)
        dest.writeString(autoPayTag)
    }
}
