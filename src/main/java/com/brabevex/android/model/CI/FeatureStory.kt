/*
 * Holds one feature story with a heading, an image and a subtext that Gson maps into desc, and
 * makes it Parcelable. The Parcel constructor reads the three strings in the order writeToParcel
 * writes them. CIItem calls both methods directly for each entry, so reordering the strings here
 * also breaks CIItem's parcel layout.
 */
package com.brabevex.android.model.CI

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureStory (
    @SerializedName("heading")
    var heading: String?,
    @SerializedName("image")
    var image: String?,
    @SerializedName("subtext")
    var desc: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heading)
        parcel.writeString(image)
        parcel.writeString(desc)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureStory> {
        override fun createFromParcel(parcel: Parcel): FeatureStory {
            return FeatureStory(parcel)
        }

        override fun newArray(size: Int): Array<FeatureStory?> {
            return arrayOfNulls(size)
        }
    }

}
