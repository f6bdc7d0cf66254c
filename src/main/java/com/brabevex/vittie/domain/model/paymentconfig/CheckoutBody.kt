/*
 * Request body for checkout whose fields Gson maps to the JSON keys autopay, isAutopaySelected and
 * deviceParameters, and which is also passed through a Parcel. Each field is written as a 0/1
 * presence flag followed by its value, in the order autopay, isAutopaySelected, deviceParameters.
 * createFromParcel reads the flags and values in that same order and hands the nested objects to
 * their own creators.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CheckoutBody(
    @SerializedName("autopay")
	val autopay: TransactionBodyAutopay? = null,
    @SerializedName("isAutopaySelected")
	val isAutopaySelected: Boolean? = null,
    @SerializedName("deviceParameters")
    val deviceParameters: DeviceParameters? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<CheckoutBody> {
        override fun createFromParcel(parcel: Parcel): CheckoutBody {
            return CheckoutBody(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    TransactionBodyAutopay.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The Boolean takes two ints: null writes only 0, false writes 1 then 0, and
                    // true writes 1 then 1.
                    parcel.readInt() != 0
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    DeviceParameters.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CheckoutBody?> {
            return arrayOfNulls(size)
        }
    }

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (autopay == null) {
		    parcel.writeInt(0)
        } else {
		    parcel.writeInt(1)
            autopay.writeToParcel(parcel, flags)
        }
        if (isAutopaySelected == null) {
		    parcel.writeInt(0)
        } else {
		    parcel.writeInt(1)
            parcel.writeInt(if (isAutopaySelected) 1 else 0)
        }
        // This block must stay last so that it matches the third read in createFromParcel.
        if (deviceParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceParameters.writeToParcel(parcel, flags)
        }
	}
}
