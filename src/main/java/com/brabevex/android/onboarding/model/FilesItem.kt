/*
 * Holds where an uploaded file is stored, as a bucket and a key, and carries it through Android
 * parcels with hand-written code.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** An uploaded document file: where the upload service keeps it (bucket and key). */
data class FilesItem(
    @SerializedName("bucket")
    val bucket: String?,
    @SerializedName("key")
    val key: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    /**
     * Writes bucket then key; the Parcel constructor reads in that same order, so the two must
     * change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bucket)
        parcel.writeString(key)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FilesItem> {
        override fun createFromParcel(parcel: Parcel): FilesItem = FilesItem(parcel)
        override fun newArray(size: Int): Array<FilesItem?> = arrayOfNulls(size)
    }
}
