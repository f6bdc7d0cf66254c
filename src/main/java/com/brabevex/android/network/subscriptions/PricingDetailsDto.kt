/*
 * Groups tax and discount details with price figures kept as strings, mapped from JSON by Gson and
 * passed between Android components as a Parcelable. The two nested objects are written inline
 * behind presence flags, then the four strings follow in declaration order. createFromParcel
 * consumes the stream in exactly that sequence, so reordering either side misaligns every later
 * field.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PricingDetailsDto(
    @SerializedName("taxDetails")
    val taxDetails: TaxDetailsDto? = null,
    @SerializedName("baseDiscount")
    val baseDiscount: BaseDiscountDto? = null,
    @SerializedName("taxAmount")
    val taxAmount: String? = null,
    @SerializedName("postTaxPrice")
    val postTaxPrice: String? = null,
    @SerializedName("strikePrice")
    val strikePrice: String? = null,
    @SerializedName("basePrice")
    val basePrice: String? = null
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PricingDetailsDto> {
        override fun createFromParcel(parcel: Parcel): PricingDetailsDto {
            return PricingDetailsDto(
                taxDetails = if (parcel.readInt() == 0) {
                    null
                } else {
                    // A non-zero flag means the fields of TaxDetailsDto come next in the stream,
                    // as written by its writeToParcel.
                    TaxDetailsDto.CREATOR.createFromParcel(parcel)
                },
                baseDiscount = if (parcel.readInt() == 0) {
                    null
                } else {
                    BaseDiscountDto.CREATOR.createFromParcel(parcel)
                },
                taxAmount = parcel.readString(),
                postTaxPrice = parcel.readString(),
                strikePrice = parcel.readString(),
                basePrice = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PricingDetailsDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero reports that the parcelled contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (taxDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            taxDetails.writeToParcel(parcel, flags)
        }
        if (baseDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            baseDiscount.writeToParcel(parcel, flags)
        }
        parcel.writeString(taxAmount)
        parcel.writeString(postTaxPrice)
        parcel.writeString(strikePrice)
        parcel.writeString(basePrice)
    }
}
