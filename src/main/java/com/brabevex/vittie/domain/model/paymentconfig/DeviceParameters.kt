/*
 * Wraps an optional SingularAndroid value and moves it as a Parcelable, writing a presence flag
 * and then the nested object's own fields, which createFromParcel reads back in the same order.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceParameters(

        @SerializedName("singular")
        val singular: SingularAndroid? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The 0 or 1 flag tells the reader whether nested fields follow, since a null object
        // writes nothing else.
        if (singular == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            singular.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceParameters> {
        override fun createFromParcel(parcel: Parcel): DeviceParameters {
            // SingularAndroid.CREATOR is called only when the flag is not 0, so the nested reads
            // line up with what was written.
            val singular = if (parcel.readInt() == 0) {
                null
            } else {
                SingularAndroid.CREATOR.createFromParcel(parcel)
            }
            return DeviceParameters(singular)
        }

        override fun newArray(size: Int): Array<DeviceParameters?> {
            return arrayOfNulls(size)
        }
    }

}
