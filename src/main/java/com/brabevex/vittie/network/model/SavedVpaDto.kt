/*
 * Holds one saved vpa entry with an icon URL, the name from the JSON key nameAtBank (stored as
 * userName) and an optional nested DownTimeDto. The entry can be written to and restored from a
 * Parcel in a fixed field order.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SavedVpaDto(
    @SerializedName("iconURL") val iconUrl: String? = null,
    @SerializedName("nameAtBank") val userName: String? = null,
    @SerializedName("vpa") val vpa: String? = null,
    @SerializedName("downTime") val downTime: DownTimeDto? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(iconUrl)
        parcel.writeString(userName)
        parcel.writeString(vpa)
        if (downTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The nested object writes its own fields right after the flag. createFromParcel
            // passes the same parcel to DownTimeDto.CREATOR, so both layouts must stay in step.
            downTime.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SavedVpaDto> {
        override fun createFromParcel(parcel: Parcel): SavedVpaDto {
            return SavedVpaDto(
                iconUrl = parcel.readString(),
                userName = parcel.readString(),
                vpa = parcel.readString(),
                downTime = if (parcel.readInt() == 0) null else DownTimeDto.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SavedVpaDto?> {
            return arrayOfNulls(size)
        }
    }
}
