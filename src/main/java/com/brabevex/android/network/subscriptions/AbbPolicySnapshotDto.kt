/*
 * Carries policy snapshot fields that Gson fills from JSON and copies them through an Android
 * Parcel by hand. writeToParcel and createFromParcel must visit the fields in the same order, and
 * each nullable field is led by a 0/1 presence flag.
 */
package com.brabevex.android.network.subscriptions

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AbbPolicySnapshotDto(
    @SerializedName("cliffPeriodInMonths")
    val cliffPeriodInMonths: Int? = null,
    @SerializedName("priceConfiguration")
    val priceConfiguration: List<PriceConfigurationItemDto>? = null,
    @SerializedName("isApplicable")
    val isApplicable: Boolean? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<AbbPolicySnapshotDto> {
        /**
         * Named arguments are evaluated in written order, so each pair of readInt calls takes the
         * flag before its value, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = AbbPolicySnapshotDto(
            cliffPeriodInMonths = if (parcel.readInt() == 0) null else parcel.readInt(),
            priceConfiguration = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<PriceConfigurationItemDto?>(size).apply {
                    // Every list element carries its own flag, so a null entry takes up one int.
                    for(i in 0 until size) add(if (parcel.readInt() == 0) null else PriceConfigurationItemDto.CREATOR.createFromParcel(parcel))
                }
            } as List<PriceConfigurationItemDto>?,
            isApplicable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<AbbPolicySnapshotDto?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // For example, 6 writes 1 then 6, while null writes only 0.
        out.writeInt(if (cliffPeriodInMonths == null) 0 else 1)
        if (cliffPeriodInMonths != null)
            out.writeInt(cliffPeriodInMonths)

        out.writeInt(if (priceConfiguration == null) 0 else 1)
        if (priceConfiguration != null) {
            out.writeInt(priceConfiguration.size)
            for(item in priceConfiguration) {
                out.writeInt(if (item == null) 0 else 1)
                if (item != null) item.writeToParcel(out, flags)
            }
        }

        out.writeInt(if (isApplicable == null) 0 else 1)
        if (isApplicable != null)
            // After the flag, true is written as 1 and false as 0.
            out.writeInt(if (isApplicable) 1 else 0)
    }
}
