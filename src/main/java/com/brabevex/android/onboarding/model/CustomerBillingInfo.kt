/*
 * Holds three billing amounts from JSON, each defaulting to 0.0, and passes them between
 * components as a Parcelable of three doubles.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerBillingInfo(@SerializedName("availableDiscounts") val availableDiscounts: Double = 0.0,
                               @SerializedName("subscriptionValue") val subscriptionValue: Double = 0.0,
                               @SerializedName("payableAmount") val payableAmount: Double = 0.0) : Parcelable {
    /**
     * Reads the three doubles in the same order writeToParcel writes them. If either side changed
     * its order, amounts would be silently swapped, for example discount with subscription value.
     */
    constructor(parcel: Parcel) : this(
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(availableDiscounts)
        parcel.writeDouble(subscriptionValue)
        parcel.writeDouble(payableAmount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerBillingInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerBillingInfo {
            return CustomerBillingInfo(parcel)
        }

        override fun newArray(size: Int): Array<CustomerBillingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
