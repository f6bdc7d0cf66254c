/*
 * Groups four Gson-mapped entries, keyed DEFAULT_USER, OTHER_USER, BUSINESS and FOREIGN_NATIONAL,
 * into one Parcelable. Each entry is itself written with writeParcelable and read back in that
 * same order.
 */
package com.brabevex.android.onboarding.model.usertype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserType(
    @SerializedName("DEFAULT_USER")
    val defaultUser: DEFAULTUSER,
    @SerializedName("OTHER_USER")
    val otherUser: OTHERUSER,
    @SerializedName("BUSINESS")
    val business: BUSINESS,
    @SerializedName("FOREIGN_NATIONAL")
    val foreignNational: FOREIGNNATIONAL
) : Parcelable{
    /**
     * Each read passes its own field class's loader and asserts non-null, so a Parcel that holds a
     * null entry fails here with a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(DEFAULTUSER::class.java.classLoader)!!,
        parcel.readParcelable(OTHERUSER::class.java.classLoader)!!,
        parcel.readParcelable(BUSINESS::class.java.classLoader)!!,
        parcel.readParcelable(FOREIGNNATIONAL::class.java.classLoader)!!
    ) {
    }

    /**
     * This order must match the constructor's reads. If two lines were swapped, one field's data
     * would be read as another type.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(defaultUser, flags)
        parcel.writeParcelable(otherUser, flags)
        parcel.writeParcelable(business, flags)
        parcel.writeParcelable(foreignNational, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserType> {
        override fun createFromParcel(parcel: Parcel): UserType {
            return UserType(parcel)
        }

        override fun newArray(size: Int): Array<UserType?> {
            return arrayOfNulls(size)
        }
    }
}
