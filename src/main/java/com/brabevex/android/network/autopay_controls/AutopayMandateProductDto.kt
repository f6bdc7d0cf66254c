/*
 * Carries one product entry that Gson fills from JSON, and parcels it for Android. The three
 * strings are written and read by position. The optional nested RightTextDto comes after them,
 * behind its presence flag. Its bytes come from its own writeToParcel and are read by its own
 * CREATOR, so this class and RightTextDto must agree on field order.
 */
package com.brabevex.android.network.autopay_controls

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AutopayMandateProductDto(
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("monthlyRental")
    val monthlyRental: String? = null,
    @SerializedName("rightText")
    val rightText: RightTextDto? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image)
        parcel.writeString(name)
        parcel.writeString(monthlyRental)
        // A leading 0/1 flag marks whether the nested object follows
        val rightText = this.rightText
        if (rightText == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rightText.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AutopayMandateProductDto> {
        override fun createFromParcel(parcel: Parcel): AutopayMandateProductDto {
            return AutopayMandateProductDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else RightTextDto.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AutopayMandateProductDto?> {
            return arrayOfNulls(size)
        }
    }
}
