/*
 * Wraps an optional AutopayUiConfigDto so it can travel in a Parcel, writing a 0 or 1 presence int
 * ahead of the nested object's own data.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UiConfigurationsDto(
    @SerializedName("autopay")
    val autopay: AutopayUiConfigDto? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UiConfigurationsDto> {
        override fun createFromParcel(parcel: Parcel): UiConfigurationsDto {
            return UiConfigurationsDto(parcel)
        }

        override fun newArray(size: Int): Array<UiConfigurationsDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * When the presence int is 0, nothing more is read and autopay stays null. Any other value
     * hands the parcel to AutopayUiConfigDto.CREATOR.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else AutopayUiConfigDto.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (autopay == null) 0 else 1)
        autopay?.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }
}
