/*
 * Describes a bank entry with a code, a name, an icon URL and nested params, read from JSON by
 * Gson and written to a Parcel in declaration order. The strings go straight through writeString,
 * which accepts null, while params is preceded by an int presence flag.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankItemDto(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("iconURL")
    val iconURL: String? = null,
    @SerializedName("params")
    val params: ParamsDto? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(iconURL)
        // With flag 0, createFromParcel returns null for params and reads nothing further for it.
        if (params == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            params.writeToParcel(dest, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<BankItemDto> {
        override fun createFromParcel(parcel: Parcel): BankItemDto {
            return BankItemDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else ParamsDto.CREATOR.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<BankItemDto?> = arrayOfNulls(size)
    }
}
