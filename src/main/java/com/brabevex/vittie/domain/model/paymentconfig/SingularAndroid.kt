/*
 * Wraps an optional SingularAndroidAttributes that Gson fills from the JSON key "android", and
 * moves it through an Android Parcel. Writing and reading share one layout: an int presence flag,
 * then the nested attributes' own fields only when the flag is nonzero.
 */
package com.brabevex.vittie.domain.model.paymentconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SingularAndroid(
    @SerializedName("android") val android: SingularAndroidAttributes? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SingularAndroid> = object : Parcelable.Creator<SingularAndroid> {
            // Any nonzero flag, not just 1, triggers the nested read; a zero leaves android null
            // and reads nothing more.
            override fun createFromParcel(source: Parcel): SingularAndroid = SingularAndroid(
                android = source.readInt().takeIf { it != 0 }?.let {
                    SingularAndroidAttributes.CREATOR.createFromParcel(source)
                },
            )

            override fun newArray(size: Int): Array<SingularAndroid?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            if (android == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                android.writeToParcel(it, flags)
            }
        }
    }
}
