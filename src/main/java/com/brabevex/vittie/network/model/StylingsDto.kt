/*
 * Holds text styling values parsed from JSON by Gson and moves them between Android components
 * through a Parcel. The private Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them: color, backgroundColor, the striked flag pair, fontSize, then
 * fontWeight.
 */
package com.brabevex.vittie.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Data class representing stylings information.
 */
data class StylingsDto(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
    @SerializedName("striked")
    val striked: Boolean? = null,
    @SerializedName("fontSize")
    val fontSize: String? = null,
    @SerializedName("fontWeight")
    val fontWeight: String? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<StylingsDto> {
        override fun createFromParcel(parcel: Parcel): StylingsDto {
            return StylingsDto(parcel)
        }

        override fun newArray(size: Int): Array<StylingsDto?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The striked Boolean? is read as a presence int and then a value int. Reordering any read
     * here without matching writeToParcel shifts every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(color)
        dest.writeString(backgroundColor)
        // Example: striked false writes 1 then 0, and null writes only 0.
        if (striked == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (striked) 1 else 0)
        }
        dest.writeString(fontSize)
        dest.writeString(fontWeight)
    }

    override fun describeContents(): Int {
        return 0
    }
}
