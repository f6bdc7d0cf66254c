/*
 * Holds seven optional strings that Gson fills from the JSON keys named in each annotation, and
 * flattens them into a Parcel. There are no presence flags: each field is written as a single
 * string, because Parcel.writeString accepts null and readString gives it back.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingularAndroidAttributes(
    @SerializedName("aifa") val aifa: String? = null,
    @SerializedName("asid") val asid: String? = null,
    @SerializedName("andi") val andi: String? = null,
    @SerializedName("ip") val ip: String? = null,
    @SerializedName("ve") val ve: String? = null,
    @SerializedName("sdk_version") val sdkVersion: String? = null,
    @SerializedName("app_version") val appVersion: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SingularAndroidAttributes> {
            // Reads by position, so the order here must match writeToParcel exactly; swapping two
            // lines, or adding a field on only one side, silently shifts values into the wrong
            // properties.
            override fun createFromParcel(source: Parcel): SingularAndroidAttributes =
                SingularAndroidAttributes(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                )

            override fun newArray(size: Int): Array<SingularAndroidAttributes?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(aifa)
        writeString(asid)
        writeString(andi)
        writeString(ip)
        writeString(ve)
        writeString(sdkVersion)
        writeString(appVersion)
    }
}
