/*
 * Holds a user's onboarding state as parsed from JSON by Gson, with each field keyed by its
 * SerializedName, and lets it travel through an Android Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Each nested status type is itself
 * Parcelable and is written and read through its own creator.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnBoarding(
    @SerializedName("surveyStatus")
    val surveyStatus: SurveyStatus,
    @SerializedName("registrationStatus")
    val regStatus: RegStatus,
    @SerializedName("addressVerificationStatus")
    val addressVerificationStatus: AddressVerificationStatus,
    @SerializedName("totalProgress")
    val totalProgress: Int? = 0,
    @SerializedName("paymentStatus")
    val paymentStatus: PaymentStatus,
    @SerializedName("additionalDocStatus")
    val additionalDoc: AdditionalDoc? = null,
    @SerializedName("orderDetails")
    val orderDetails: OrderDetails
):Parcelable{
    /**
     * Rebuilds the object in the order writeToParcel used. The non-null asserts throw if a
     * required status was written as null, while additionalDoc may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SurveyStatus::class.java.classLoader)!!,
        parcel.readParcelable(RegStatus::class.java.classLoader)!!,
        parcel.readParcelable(AddressVerificationStatus::class.java.classLoader)!!,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readParcelable(PaymentStatus::class.java.classLoader)!!,
        parcel.readParcelable(AdditionalDoc::class.java.classLoader),
        parcel.readParcelable(OrderDetails::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(surveyStatus, flags)
        parcel.writeParcelable(regStatus, flags)
        parcel.writeParcelable(addressVerificationStatus, flags)
        // writeValue is used instead of writeInt so that a null progress survives the round trip.
        parcel.writeValue(totalProgress)
        parcel.writeParcelable(paymentStatus, flags)
        parcel.writeParcelable(additionalDoc, flags)
        parcel.writeParcelable(orderDetails, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnBoarding> {
        override fun createFromParcel(parcel: Parcel): OnBoarding {
            return OnBoarding(parcel)
        }

        override fun newArray(size: Int): Array<OnBoarding?> {
            return arrayOfNulls(size)
        }
    }
}
