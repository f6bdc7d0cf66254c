/*
 * Wraps a nullable list of document type strings read from JSON and makes it Parcelable, so it can
 * travel inside a Parcel, as MandatoryDocsItem carries it.
 */
package com.brabevex.android.onboarding.model.usertype

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Categories(
    @SerializedName("docTypes")
    val docTypes: List<String>?
) : Parcelable {
    /**
     * Reads the list with createStringArrayList to match writeStringList in writeToParcel, so a
     * null list written there comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList() as List<String>?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(docTypes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Categories> {
        override fun createFromParcel(parcel: Parcel): Categories {
            return Categories(parcel)
        }

        override fun newArray(size: Int): Array<Categories?> {
            return arrayOfNulls(size)
        }
    }
}
