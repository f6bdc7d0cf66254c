/*
 * Holds one onboarding requirement that Gson reads from JSON by the SerializedName keys, and lets
 * it pass between Android components as a Parcelable. writeToParcel writes the nine fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Any added or moved
 * field has to change in both places together. Nested file entries are parceled through
 * FilesItem's own creator.
 */
package com.brabevex.android.onboarding.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequirementsItem(

    @field:SerializedName("oneOf")
    val oneOf: List<String>?,
    @field:SerializedName("category")
    val category: String? = "",
    @field:SerializedName("owner_type")
    val ownerType: String?,

    @field:SerializedName("status")
    val status: String?,

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("document_number")
    val docNumber: String?,

    @field:SerializedName("document_type")
    val documentType: String?,

    @field:SerializedName("rejectionReasons")
    val rejectedReason: List<String>?,

    @field:SerializedName("files")
    val files: List<FilesItem>?
) : Parcelable {
    /**
     * Each read here must match writeToParcel at the same position. A single mismatch shifts every
     * later value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.createTypedArrayList(FilesItem)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(oneOf)
        parcel.writeString(category)
        parcel.writeString(ownerType)
        parcel.writeString(status)
        // writeValue is used instead of writeInt because id is nullable, and writeValue stores a
        // type tag that lets null round-trip through the cast below.
        parcel.writeValue(id)
        parcel.writeString(docNumber)
        parcel.writeString(documentType)
        parcel.writeStringList(rejectedReason)
        parcel.writeTypedList(files)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RequirementsItem> {
        override fun createFromParcel(parcel: Parcel): RequirementsItem {
            return RequirementsItem(parcel)
        }

        override fun newArray(size: Int): Array<RequirementsItem?> {
            return arrayOfNulls(size)
        }
    }
}
