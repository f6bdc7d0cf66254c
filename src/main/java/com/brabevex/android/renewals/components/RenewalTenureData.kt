/*
 * Holds a subscription's tenure progress: remaining-tenure text, completion percentage, bar color
 * and side labels. It writes them to a Parcel as five values in a fixed order.
 */
package com.brabevex.android.renewals.components

import android.os.Parcel
import android.os.Parcelable

data class RenewalTenureData(
    val remainingTenure: String,
    val tenureCompletionPercentage: Int,
    val progressBarColor: String,
    val leftText: String,
    val rightText: String
): Parcelable {
    companion object CREATOR : Parcelable.Creator<RenewalTenureData> {
        /**
         * Reads the five values in exactly the order writeToParcel writes them.
         * RenewalSubscriptionCardData also calls this directly and embeds these values inline in
         * its own parcel, so changing the order breaks both.
         */
        override fun createFromParcel(parcel: Parcel): RenewalTenureData {
            return RenewalTenureData(
                remainingTenure = parcel.readString()!!,
                tenureCompletionPercentage = parcel.readInt(),
                progressBarColor = parcel.readString()!!,
                leftText = parcel.readString()!!,
                rightText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RenewalTenureData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(remainingTenure)
        dest.writeInt(tenureCompletionPercentage)
        dest.writeString(progressBarColor)
        dest.writeString(leftText)
        dest.writeString(rightText)
    }
}
