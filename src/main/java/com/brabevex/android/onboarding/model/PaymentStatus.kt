/*
 * Holds a payment status parsed from JSON by Gson through the SerializedName keys, and lets it
 * pass between Android components as a Parcelable. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them: billing info, payment status, progress, customer
 * identifier, subscription id, status, then offers.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.brabevex.android.upfrontpay.data.Offer
import com.google.gson.annotations.SerializedName

data class PaymentStatus(
    @SerializedName("customerBillingInfo")
    val billingInfo: CustomerBillingInfo,
    @SerializedName("onboardingPaymentStatus")
    val onboardingPaymentStatus: String = "",
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("customerIdentifier")
    val customerIdentifier: String = "",
    @SerializedName("subscriptionId")
    val subscriptionId: Int,
    @SerializedName("status")
    var status: String,
    @SerializedName("offers")
    var offers: List<Offer>?
) : Parcelable {
    /**
     * Non-null fields use !!, so a parcel holding null for billing info or any of the three
     * strings throws here, while offers may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(CustomerBillingInfo::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.createTypedArrayList(Offer.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(billingInfo, flags)
        parcel.writeString(onboardingPaymentStatus)
        parcel.writeInt(progress)
        parcel.writeString(customerIdentifier)
        parcel.writeInt(subscriptionId)
        parcel.writeString(status)
        parcel.writeTypedList(offers)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android finds the static creator field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<PaymentStatus> {
        override fun createFromParcel(parcel: Parcel): PaymentStatus {
            return PaymentStatus(parcel)
        }

        override fun newArray(size: Int): Array<PaymentStatus?> {
            return arrayOfNulls(size)
        }
    }
}
