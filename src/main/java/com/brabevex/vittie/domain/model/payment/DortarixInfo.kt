/*
 * Holds an optional auth token and its expiry as strings, and makes them parcelable so Android can
 * pass them between components.
 */
package com.brabevex.vittie.domain.model.payment

import android.os.Parcel
import android.os.Parcelable

data class DortarixInfo(
    val authTokenExpiry: String? = null,
    val authToken: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel values carry no names, so createFromParcel must read the two strings back in this
        // exact order.
        parcel.writeString(authTokenExpiry)
        parcel.writeString(authToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DortarixInfo> {
        override fun createFromParcel(parcel: Parcel): DortarixInfo {
            return DortarixInfo(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DortarixInfo?> {
            return arrayOfNulls(size)
        }
    }
}
