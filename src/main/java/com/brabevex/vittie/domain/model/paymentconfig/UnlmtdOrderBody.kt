/*
 * Holds a payment id, pincode, city plan id and city id plus device parameters, mapped to JSON
 * keys by Gson and passable through a Parcel. Each Int is written as a presence flag followed by
 * the value when it is present. The device parameters are written as a flag followed by their own
 * parcel data. The Parcel constructor reads in exactly this order, so adding or reordering a field
 * means changing both sides together.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UnlmtdOrderBody(
    @SerializedName("gringottsPaymentId")
    val gringottsPaymentId: Int? = null,
    @SerializedName("pincode")
    val pincode: Int? = null,
    @SerializedName("cityPlanId")
    val cityPlanId: Int? = null,
    @SerializedName("cityId")
    val cityId: Int? = null,
    @SerializedName("deviceParameters")
    val deviceParameters: DeviceParameters? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.takeIf { it.readInt() != 0 }?.let {
            // takeIf reads the device flag; a 0 leaves deviceParameters null without reading any
            // further data.
            DeviceParameters.CREATOR.createFromParcel(parcel)
        }
    )

    /**
     * Example: gringottsPaymentId 7 with every other field null writes the ints 1, 7, 0, 0, 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (gringottsPaymentId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gringottsPaymentId)
        }
        if (pincode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pincode)
        }
        if (cityPlanId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityPlanId)
        }
        if (cityId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityId)
        }
        if (deviceParameters == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            deviceParameters.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UnlmtdOrderBody> {
        override fun createFromParcel(parcel: Parcel): UnlmtdOrderBody {
            return UnlmtdOrderBody(parcel)
        }

        override fun newArray(size: Int): Array<UnlmtdOrderBody?> {
            return arrayOfNulls(size)
        }
    }
}
