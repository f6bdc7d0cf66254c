/*
 * Holds one step of a sequence as it arrives in JSON, where the keys title and subtitle fill
 * primaryText and tertiaryText. It is also written to and read from an Android Parcel. The
 * nullable Int and Boolean fields are stored with a leading flag so that null survives the round
 * trip. The Creator must read the ints in exactly the order writeToParcel writes them.
 */
package com.brabevex.android.network.returns.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class StepsItem(
    @SerializedName("orderId") val orderId: Int? = null,
    @SerializedName("title") val primaryText: String? = null,
    @SerializedName("isTerminal") val isTerminal: Boolean? = null,
    @SerializedName("subtitle") val tertiaryText: String? = null
): Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
        if (orderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(orderId)
        }
        out.writeString(primaryText)
        if (isTerminal == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The Boolean is stored as an int. For example, orderId 5 with isTerminal false writes
            // 1, 5, the title, 1, 0, then the subtitle.
            out.writeInt(if (isTerminal) 1 else 0)
        }
        out.writeString(tertiaryText)
    }
    class Creator : Parcelable.Creator<StepsItem> {
        /**
         * Kotlin evaluates arguments left to right, so each flag is read just before its value. A
         * 0 flag skips the second read and leaves the parcel at the next string.
         */
        override fun createFromParcel(parcel: Parcel): StepsItem =
            StepsItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString())

       override fun newArray(size: Int): Array<StepsItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StepsItem> = Creator()
    }
}
