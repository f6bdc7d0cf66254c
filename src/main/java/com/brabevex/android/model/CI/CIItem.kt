/*
 * Models one item that Gson decodes from JSON, with SerializedName mapping each key to a property,
 * and makes it Parcelable so it can be flattened into an Android Parcel and rebuilt. writeToParcel
 * and the Parcel constructor must visit the fields in the same order. FeatureStory and
 * Specifications entries are written inline by their own writeToParcel and read back through their
 * CREATOR, so changing their layout shifts every field after them.
 */
package com.brabevex.android.model.CI

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CIItem(
    @SerializedName("id")
        var id: Int?,
    @SerializedName("name")
        var name: String?,
    @SerializedName("description")
        var description: String?,
    @SerializedName("dimensions")
        var dimensions: String?,
    @SerializedName("material")
        var material: String?,
    @SerializedName("quantity")
        var quantity: Int?,
    @SerializedName("images")
        var images: List<CIImages>?,
    @SerializedName("videos")
        var videos: List<String>?,
    @SerializedName("specifications")
        var specList: ArrayList<Specifications>?,
    @SerializedName("featureStories")
        var featureStoryList: ArrayList<FeatureStory>?
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel wrote them, so an id written as 1 then 5
     * becomes 5, and a lone 0 becomes null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) arrayListOf<CIImages>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Passes CIItem's class loader so readParcelable can resolve the element class it
                // recorded.
                add(parcel.readParcelable(CIItem::class.java.classLoader)!!)
            }
        } else null,
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) arrayListOf<Specifications>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                // Entries carry no stored class name, so each one is decoded directly by
                // Specifications.CREATOR.
                add(Specifications.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if (parcel.readInt() != 0) arrayListOf<FeatureStory>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(FeatureStory.CREATOR.createFromParcel(parcel))
            }
        } else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Nullable values are preceded by 1 when present and 0 when null
            if (id != null){
                parcel.writeInt(1)
                parcel.writeInt(id!!)
            } else {
                parcel.writeInt(0)
            }

            writeString(name)
            writeString(description)
            writeString(dimensions)
            writeString(material)

            if (quantity != null) {
                writeInt(1)
                writeInt(quantity!!)
            } else {
                writeInt(0)
            }

            if (images != null) {
                writeInt(1)
                // Writes the size before the elements so the reader knows how many to read; an
                // empty list writes 1 then 0.
                writeInt(images!!.size)
                images!!.forEach {
                    writeParcelable(it, flags)
                }
            } else {
                writeInt(0)
            }

            writeStringList(videos)

            if (specList != null) {
                writeInt(1)
                writeInt(specList!!.size)
                specList!!.forEach {
                    // Writes each entry inline with flags 0 instead of using writeParcelable, so
                    // the reader must call Specifications.CREATOR itself.
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }

            if (featureStoryList != null) {
                writeInt(1)
                writeInt(featureStoryList!!.size)
                featureStoryList!!.forEach {
                    it.writeToParcel(parcel, 0)
                }
            } else {
                writeInt(0)
            }

        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CIItem> {
        override fun createFromParcel(parcel: Parcel): CIItem {
            return CIItem(parcel)
        }

        override fun newArray(size: Int): Array<CIItem?> {
            return arrayOfNulls(size)
        }
    }
}
